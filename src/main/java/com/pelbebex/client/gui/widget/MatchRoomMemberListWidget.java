/*
 * Lists members of a match room, sorted host first, then co-hosts, spectators and the local
 * player. Each entry has an activeButton plus promote and demote buttons, all placed every frame
 * by renderWidget. In private matches activeButton kicks, or bans when shift is held, and is
 * offered to the host, or to a manager for members who cannot manage. In other match types it
 * toggles a local mute for any other player. Only the host sees promote or demote, which emit
 * socket events naming the member's UUID, and promote is offered only while there are fewer than
 * five co-hosts.
 */
package com.pelbebex.client.gui.widget;

import com.google.common.collect.ComparisonChain;
import com.google.common.collect.Lists;
import com.google.common.collect.Ordering;
import com.pelbebex.client.gui.screen.RankedScreen;
import com.pelbebex.client.info.match.MatchType;
import com.pelbebex.client.info.match.online.OnlineMatch;
import com.pelbebex.client.info.player.OnlinePlayer;
import com.pelbebex.client.interaction.PlayerMuteManager;
import com.pelbebex.client.socket.SocketInstance;
import com.pelbebex.client.utils.TextureUtils;
import com.pelbebex.client.utils.UUIDUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;

public class MatchRoomMemberListWidget extends AbstractMatchMemberListWidget<MatchRoomMemberListWidget.RoomMemberEntry> {
    public MatchRoomMemberListWidget(class_310 minecraftClient, RankedScreen currentScreen, OnlineMatch onlineMatch) {
        super(minecraftClient, currentScreen, onlineMatch);
    }

    @Override
    public void updatePlayerList(List<OnlinePlayer> playerList) {
        // The scroll amount is saved before super.updatePlayerList and restored after method_25314
        // replaces the entries.
        double scrollAmount = this.method_25341();
        super.updatePlayerList(playerList);
        CopyOnWriteArrayList<RoomMemberEntry> newEntries = new CopyOnWriteArrayList<>();
        // Each compareTrueFirst only breaks the ties of the one before it, so a host who is also
        // the local player stays first. sortedCopy is stable, so full ties keep their input order.
        Ordering<OnlinePlayer> ordering = Ordering.from((p1, p2) -> ComparisonChain.start()
                .compareTrueFirst(this.getOnlineMatch().isHost(p1), this.getOnlineMatch().isHost(p2))
                .compareTrueFirst(this.getOnlineMatch().isCoHost(p1), this.getOnlineMatch().isCoHost(p2))
                .compareTrueFirst(p1.isSpectator(), p2.isSpectator())
                .compareTrueFirst(p1.isMe(), p2.isMe())
                .result());
        // Sorting a copy leaves the caller's playerList in its original order.
        for (OnlinePlayer player : ordering.sortedCopy(Lists.newCopyOnWriteArrayList(playerList))) {
            newEntries.add(new RoomMemberEntry(this.getScreen(), player, this.getOnlineMatch(), this.isCompact()));
        }
        this.method_25314(newEntries);
        this.method_25307(scrollAmount);
    }

    @Override
    public int method_25322() {
        return super.method_25322() + 20;
    }

    public static class RoomMemberEntry extends AbstractMatchMemberListWidget.MemberEntry<MatchRoomMemberListWidget.RoomMemberEntry> {
        /**
         * Created once per entry. Their position, field_22764 and field_22763 are set in
         * renderWidget.
         */
        private final class_4185 activeButton, promoteButton, demoteButton;

        public RoomMemberEntry(RankedScreen screen, OnlinePlayer onlinePlayer, OnlineMatch onlineMatch, boolean compact) {
            super(screen, onlinePlayer, onlineMatch, compact);
            if (this.onlineMatch.getType() == MatchType.PRIVATE) {
                // holding shift bans instead of kicking
                this.activeButton = new FreeSizeButtonWidget(0, 0, 40, this.compactOrNormal(16, 20), class_2585.field_24366, button -> {
                    if (this.onlineMatch.canManage()) {
                        SocketInstance.getInstance().emit("p$kick", UUIDUtils.toString(this.onlinePlayer.getUUID()), class_437.method_25442());
                    }
                    button.field_22763 = false;
                });
            } else {
                // The label is chosen from the mute state at construction. After a click it shows
                // the opposite of the old state, so a muted player is unmuted and the label turns
                // back to "mute".
                this.activeButton = new FreeSizeButtonWidget(0, 0, 40, this.compactOrNormal(16, 20), new class_2588("projectelo.button." + (!PlayerMuteManager.isMutedPlayer(this.onlinePlayer.getUUID()) ? "mute" : "unmute")), button -> {
                    boolean isMuted = PlayerMuteManager.isMutedPlayer(this.onlinePlayer.getUUID());
                    if (isMuted) {
                         PlayerMuteManager.removePlayer(this.onlinePlayer.getUUID());
                    } else {
                         PlayerMuteManager.addPlayer(this.onlinePlayer.getUUID());
                    }
                    button.method_25355(new class_2588("projectelo.button." + (isMuted ? "mute" : "unmute")));
                });
            }
            this.activeButton.field_22764 = false;
            // The second lambda only sets the screen's tooltip text. Promote and demote share one
            // spot 28 to the left of activeButton.
            this.promoteButton = new FreeSizeButtonWidget(0, 0, 20, this.compactOrNormal(16, 20), class_2585.field_24366, button -> {
                SocketInstance.getInstance().emit("p$promote", UUIDUtils.toString(this.onlinePlayer.getUUID()));
            }, (button, matrices, mouseX, mouseY) -> {
                this.screen.setTooltip(new class_2588("projectelo.text.promote_cohost"));
            });
            this.promoteButton.field_22764 = false;
            this.demoteButton = new FreeSizeButtonWidget(0, 0, 20, this.compactOrNormal(16, 20), class_2585.field_24366, button -> {
                SocketInstance.getInstance().emit("p$demote", UUIDUtils.toString(this.onlinePlayer.getUUID()));
            }, (button, matrices, mouseX, mouseY) -> {
                this.screen.setTooltip(new class_2588("projectelo.text.demote_cohost"));
            });
            this.demoteButton.field_22764 = false;
            this.addChild(this.activeButton);
            this.addChild(this.promoteButton);
            this.addChild(this.demoteButton);
        }

        @Override
        public void renderWidget(class_4587 matrices, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta, int adjust) {
            // Right-aligned and vertically centred: with entryHeight 24 and a button 20 high, it
            // sits at y + 2.
            this.activeButton.field_22760 = x + entryWidth - this.activeButton.method_25368();
            this.activeButton.field_22761 = y + (entryHeight - this.activeButton.method_25364()) / 2;
            // Never shown for the local player. In non-private matches it is shown for everyone
            // else. In private matches it is shown to the host, or to a manager when the member
            // cannot manage.
            this.activeButton.field_22764 = !this.onlinePlayer.isMe() && ((this.onlineMatch.getType() != MatchType.PRIVATE || this.onlineMatch.isHost()) || (!this.onlineMatch.canManage(this.onlinePlayer) && this.onlineMatch.canManage()));
            if (this.onlineMatch.getType() == MatchType.PRIVATE) {
                // Private labels are refreshed every frame so the kick or ban label follows the
                // shift state, with a hint tooltip while hovered without shift.
                if (class_437.method_25442()) {
                    this.activeButton.method_25355(new class_2588("projectelo.button.ban"));
                } else {
                    if (this.activeButton.method_25405(mouseX, mouseY) && !class_437.method_25442()) {
                        this.screen.setTooltipWithWrap(new class_2588("projectelo.text.hold_shift_to_ban"), 200);
                    }
                    this.activeButton.method_25355(new class_2588("projectelo.button.kick"));
                }
            }
            this.promoteButton.field_22760 = this.demoteButton.field_22760 = this.activeButton.field_22760 - 28;
            this.promoteButton.field_22761 = this.demoteButton.field_22761 = this.activeButton.field_22761;
            // Both are hidden and inactive each frame unless the host branch below turns one on.
            this.promoteButton.field_22764 = this.demoteButton.field_22764 = false;
            this.promoteButton.field_22763 = this.demoteButton.field_22763 = false;
            if (!this.onlinePlayer.isMe() && this.onlineMatch.isHost()) {
                // The two conditions exclude each other, so at most one of the pair shows. Promote
                // also needs fewer than 5 co-hosts.
                this.promoteButton.field_22763 = this.promoteButton.field_22764 = !this.onlineMatch.isCoHost(this.onlinePlayer) && this.onlineMatch.getCoHostList().size() < 5;
                this.demoteButton.field_22763 = this.demoteButton.field_22764 = this.onlineMatch.isCoHost(this.onlinePlayer);
                this.screen.getClient().method_1531().method_22813(TextureUtils.DEFAULT_GUI_TEXTURE);
                // Draws an icon from DEFAULT_GUI_TEXTURE at the shared spot, with a second layer
                // drawn only when demote is shown.
                if (this.promoteButton.field_22764 || this.demoteButton.field_22764) {
                    class_332.method_25293(matrices, this.promoteButton.field_22760 + 2, this.promoteButton.field_22761 + this.compactOrNormal(0, 2) + 4, 16, 8, 16, 52, 16, 8, 128, 128);
                    if (this.demoteButton.field_22764) {
                        class_332.method_25293(matrices, this.promoteButton.field_22760, this.promoteButton.field_22761 + this.compactOrNormal(0, 2), 16, 16, 32, 48, 16, 16, 128, 128);
                    }
                }
            }
        }
    }
}
