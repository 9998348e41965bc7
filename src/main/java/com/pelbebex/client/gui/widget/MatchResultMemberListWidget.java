/*
 * Lists match members on the results view. Each refresh rebuilds one ResultEntry per player,
 * orders the entries by final rank when a result exists, and restores the previous scroll amount.
 * Each entry draws "Winner!" for the result's winner or "#n" for ranks above 1, and nothing before
 * a result is known.
 */
package com.pelbebex.client.gui.widget;

import com.pelbebex.client.gui.screen.RankedScreen;
import com.pelbebex.client.info.match.online.OnlineMatch;
import com.pelbebex.client.info.match.online.OnlineMatchResult;
import com.pelbebex.client.info.match.online.PlayLog;
import com.pelbebex.client.info.player.OnlinePlayer;
import com.pelbebex.client.utils.RenderUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.class_124;
import net.minecraft.class_2585;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_5250;

public class MatchResultMemberListWidget extends AbstractMatchMemberListWidget<MatchResultMemberListWidget.ResultEntry> {
    public MatchResultMemberListWidget(class_310 minecraftClient, RankedScreen currentScreen, OnlineMatch onlineMatch) {
        super(minecraftClient, currentScreen, onlineMatch);
    }

    @Override
    public void updatePlayerList(List<OnlinePlayer> playerList) {
        super.updatePlayerList(playerList);
        // The scroll amount is read after super.updatePlayerList and put back once method_25314
        // has replaced the entries, so the list keeps its offset across a refresh.
        double scrollAmount = this.method_25341();
        CopyOnWriteArrayList<ResultEntry> newEntries = new CopyOnWriteArrayList<>();
        for (OnlinePlayer player : playerList) {
            newEntries.add(new ResultEntry(this.getScreen(), player, this.getOnlineMatch(), this.isCompact()));
        }
        // unranked players (rank 0) go last
        if (this.getOnlineMatch().getResult() != null) newEntries.sort((entry1, entry2) -> {
                    PlayLog pl1 = this.getOnlineMatch().getPlayLog(entry1.onlinePlayer);
                    PlayLog pl2 = this.getOnlineMatch().getPlayLog(entry2.onlinePlayer);
                    // Rank 0 maps to Integer.MAX_VALUE, so those players sort last: ranks 2, 0, 1
                    // end up in the order 1, 2, 0. Without a result the entries keep playerList
                    // order.
                    return (pl1.getResultRank() == 0 ? Integer.MAX_VALUE : pl1.getResultRank()) -
                            (pl2.getResultRank() == 0 ? Integer.MAX_VALUE : pl2.getResultRank());
                }
        );
        this.method_25314(newEntries);
        this.method_25307(scrollAmount);
    }

    public static class ResultEntry extends AbstractMatchMemberListWidget.MemberEntry<MatchResultMemberListWidget.ResultEntry> {
        public ResultEntry(RankedScreen screen, OnlinePlayer onlinePlayer, OnlineMatch onlineMatch, boolean compact) {
            super(screen, onlinePlayer, onlineMatch, compact);
        }

        @Override
        public void renderWidget(class_4587 matrices, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta, int adjust) {
            OnlineMatchResult matchResult = this.onlineMatch.getResult();
            if (matchResult != null) {
                // The winner is matched by UUID rather than by rank, so that player shows
                // "Winner!" whatever rank their play log holds.
                if (this.onlinePlayer.getUUID().equals(matchResult.getWinner())) {
                    class_5250 winnerText = new class_2585("Winner!").method_27695(class_124.field_1067, class_124.field_1054);
                    RenderUtils.drawOutlineText(this.screen.getClient().field_1772, matrices, winnerText, x + this.compactOrNormal(entryWidth - 30, 16), y + this.compactOrNormal(5, 23));
                } else {
                    PlayLog playLog = this.onlineMatch.getPlayLog(this.onlinePlayer);
                    // Rank 1 on a non-winner, and rank 0, draw no label. The rank label sits in
                    // the same spot as the winner label.
                    if (playLog.getResultRank() > 1) {
                        class_5250 rankText = new class_2585("#" + playLog.getResultRank()).method_27695(class_124.field_1067, class_124.field_1075);
                        RenderUtils.drawOutlineText(this.screen.getClient().field_1772, matrices, rankText, x + this.compactOrNormal(entryWidth - 30, 16), y + this.compactOrNormal(5, 23));
                    }
                }
            }
        }
    }
}
