/*
 * Asks the player to confirm a forfeit. The forfeitButton's field_22763 stays false until a tick
 * counter reaches getCooldown(). A click during a RUNNING match emits "p$forfeit" and turns on
 * waiting, which hides every entry in field_22791 behind a wait message. The constructor's
 * "p$forfeit" handler reads the server's boolean reply on the client thread. It then either marks
 * the match forfeited and switches to spectating or shows a failure toast, and finally runs the
 * open screen's runnable and clears the screen.
 */
package com.pelbebex.client.gui.screen.match;

import com.pelbebex.client.PelbeBexClient;
import com.pelbebex.client.gui.MessageToast;
import com.pelbebex.client.gui.screen.RankedScreen;
import com.pelbebex.client.info.match.online.MatchStatus;
import com.pelbebex.client.info.match.online.OnlineMatch;
import com.pelbebex.client.socket.SocketInstance;
import com.pelbebex.client.utils.ClientUtils;

import net.minecraft.class_1074;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_5244;
import net.minecraft.class_5253;

public class ForfeitMatchConfirmScreen extends RankedScreen {
    private final Runnable runnable;
    /**
     * Wall-clock millis at construction. getCooldown measures the match's forfeit timer against
     * it, so the value does not move when init runs again.
     */
    private final long startTime;
    private class_4185 forfeitButton;
    /**
     * Ticks counted by method_25393 since the last init, compared with getCooldown() to end the
     * countdown.
     */
    private int forfeitCount;
    /**
     * Set once "p$forfeit" is emitted. It replaces normal rendering with the wait message and
     * makes method_25422 return false until the reply handler clears the screen.
     */
    private boolean waiting = false;

    public ForfeitMatchConfirmScreen(class_437 parent) {
        this(parent, () -> {});
    }

    public ForfeitMatchConfirmScreen(class_437 parent, Runnable runnable) {
        super(parent, new class_2588("projectelo.text.confirm_leave_match").method_27695(class_124.field_1061, class_124.field_1067));
        this.runnable = runnable;
        this.startTime = System.currentTimeMillis();
        SocketInstance.on("p$forfeit", p -> {
            boolean canForfeit = p.getNextBoolean();
            // The socket callback hops onto the client thread before it touches match state,
            // toasts or screens.
            class_310.method_1551().execute(() -> {
                if (canForfeit) {
                    PelbeBexClient.getOnlineMatch().ifPresent(match -> {
                        match.getLocalData().setHasForfeit();
                        match.getReplay().getPersonalPlayerTracker().stopTracking();
                    });
                    class_310.method_1551().method_1566().method_1999(new MessageToast(class_1074.method_4662("projectelo.text.has_been_forfeited")));
                    ClientUtils.changeSpectate();
                } else {
                    class_310.method_1551().method_1566().method_1999(new MessageToast(class_1074.method_4662("projectelo.text.forfeit_failed")));
                }
                // The runnable comes from whatever screen is open when the reply is handled, not
                // from this instance, and is skipped if another screen is showing. The screen is
                // set to null either way.
                class_437 currentScreen = class_310.method_1551().field_1755;
                if (currentScreen instanceof ForfeitMatchConfirmScreen) {
                    ((ForfeitMatchConfirmScreen) currentScreen).runnable.run();
                }
                class_310.method_1551().method_1507(null);
            });
        });
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        this.forfeitButton = this.method_25411(new class_4185(this.field_22789 / 2 - 102, this.field_22790 / 2 + 40, 100, 20, class_5244.field_24336, button -> {
            // With no online match, or one that is not RUNNING, the click emits nothing and
            // waiting stays false.
            if (PelbeBexClient.getOnlineMatch().map(match -> match.getStatus() == MatchStatus.RUNNING).orElse(false)) {
                SocketInstance.getInstance().emit("p$forfeit");
                this.waiting = true;
            }
        }));
        // Reset on every init, so running init again restarts the countdown from zero.
        this.forfeitButton.field_22763 = false;
        this.forfeitCount = 0;
        this.method_25411(new class_4185(this.field_22789 / 2 + 2, this.field_22790 / 2 + 40, 100, 20, class_5244.field_24337, button -> this.method_25419()));
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        this.method_25420(matrices);
        if (waiting) {
            this.field_22791.forEach(b -> b.field_22764 = false);
            this.method_27534(matrices, this.field_22793, new class_2588("projectelo.title.wait_a_moment"), this.field_22789 / 2, this.field_22790 / 2 - 10, 0xFFFFFF);
            return;
        }
        super.method_25394(matrices, mouseX, mouseY, delta);
        this.method_27534(matrices, this.field_22793, this.field_22785, this.field_22789 / 2, this.field_22790 / 2 - 50, 0xFFFFFF);
        // While field_22763 is false, a black box with alpha 150 is drawn over the button and the
        // remaining time is centred on it.
        if (!this.forfeitButton.field_22763) {
            method_25294(matrices, this.forfeitButton.field_22760, this.forfeitButton.field_22761, this.forfeitButton.field_22760 + this.forfeitButton.method_25368(), this.forfeitButton.field_22761 + this.forfeitButton.method_25364(), class_5253.class_5254.method_27764(150, 0, 0, 0));
            // remaining cooldown in tenths of a second (two ticks each)
            int tenths = (getCooldown() - this.forfeitCount) / 2 + 1;
            // Example: a cooldown of 60 ticks with forfeitCount 0 gives 31 tenths, which shows
            // "3.1...". At count 59 it gives 1, which shows "0.1...".
            this.method_27534(matrices, this.field_22793, class_2561.method_30163(String.format("%s.%s...", tenths / 10, tenths % 10)), this.forfeitButton.field_22760 + this.forfeitButton.method_25368() / 2, this.forfeitButton.field_22761 + (this.forfeitButton.method_25364() - 8) / 2, 0xFFFFFF);
        }
    }

    @Override
    public boolean method_25422() {
        return !waiting;
    }

    @Override
    public void method_25393() {
        super.method_25393();
        // The post-increment compares the old count. With a 60-tick cooldown the flag is set on
        // the 61st tick, when the old value reaches 60, and it is set again on every tick after
        // that.
        if (this.forfeitCount++ >= getCooldown()) {
            this.forfeitButton.field_22763 = true;
        }
    }

    /**
     * Cooldown in ticks at 50 ms each, and 60 when there is no match or no forfeit timer. The int
     * cast applies to the max before the division. Example: a timer 10000 ms after startTime gives
     * 200 ticks and a first label of "10.1...". A timer less than 3000 ms ahead, or already past,
     * is floored to 3000 / 50 = 60.
     */
    public int getCooldown() {
        Long time = PelbeBexClient.getOnlineMatch()
                .map(OnlineMatch::getForfeitTimer)
                .orElse(null);
        if (time == null) return 60;
        return (int) Math.max(time - this.startTime, 3000L) / 50;
    }
}
