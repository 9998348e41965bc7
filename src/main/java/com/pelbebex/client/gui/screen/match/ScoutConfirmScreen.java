/*
 * Confirms switching scout mode on or off during a match, with enable picking both the title key
 * and what the confirm button does. The confirm action runs only while an online match exists,
 * does not block behaviors and has a playing status. It emits a "p$timeline" entry and, for a
 * ScoutRouteGameMode, sets scouting and clears the completed flag. It then sets the cheat flag
 * from enable, resets the world and resumes the personal replay tracker.
 */
package com.pelbebex.client.gui.screen.match;

import com.pelbebex.client.PelbeBexClient;
import com.pelbebex.client.gui.screen.RankedScreen;
import com.pelbebex.client.info.match.online.gamemode.GameMode;
import com.pelbebex.client.info.match.online.gamemode.ScoutRouteGameMode;
import com.pelbebex.client.socket.SocketInstance;
import com.pelbebex.client.world.WorldCreator;

import net.minecraft.class_2588;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_5244;

public class ScoutConfirmScreen extends RankedScreen {
    private final boolean enable;

    public ScoutConfirmScreen(boolean enable, class_437 parent) {
        super(parent, new class_2588(enable ? "projectelo.text.confirm_enable_scout" : "projectelo.text.confirm_disable_scout"));
        this.enable = enable;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        this.method_25411(new class_4185(this.field_22789 / 2 - 102, this.field_22790 / 2 + 40, 100, 20, class_5244.field_24336, button -> {
            // The screen is not closed by this button, and with no online match the click does
            // nothing.
            PelbeBexClient.getOnlineMatch().ifPresent(onlineMatch -> {
                if (onlineMatch.shouldBlockBehaviors() || !onlineMatch.getStatus().isPlaying()) {
                    return;
                }
                // The timeline key is "projectelo.timeline.scout" when enabling and
                // "projectelo.timeline.started" when disabling, and it is sent before the world is
                // reset.
                SocketInstance.getInstance().emit("p$timeline", "projectelo.timeline." + (enable ? "scout" : "started"), true, "");
                final GameMode gameMode = onlineMatch.getOption().getGameMode();
                if (gameMode instanceof ScoutRouteGameMode) {
                    ((ScoutRouteGameMode) gameMode).setScouting(enable);
                    // completed is reset to false on every switch, in either direction.
                    onlineMatch.getLocalData().setCompleted(false);
                }
                WorldCreator.getInstance().setEnableCheat(enable);
                WorldCreator.getInstance().resetWorld();
                onlineMatch.getReplay().getPersonalPlayerTracker().resumeTracking();
            });
        }));
        this.method_25411(new class_4185(this.field_22789 / 2 + 2, this.field_22790 / 2 + 40, 100, 20, class_5244.field_24337, button -> this.method_25419()));
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        this.method_25420(matrices);
        super.method_25394(matrices, mouseX, mouseY, delta);
        this.method_27534(matrices, this.field_22793, this.field_22785, this.field_22789 / 2, this.field_22790 / 2 - 50, 0xFFFFFF);
    }
}
