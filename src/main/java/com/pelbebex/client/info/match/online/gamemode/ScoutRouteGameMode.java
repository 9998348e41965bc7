/*
 * Scout route game mode: a scout time and five boolean options, read from a socket payload or set
 * directly, and written back as "time:flags" by toDataString. isScouting is runtime state that
 * neither the payload nor the data string carries. The mode forbids seed changes, hands over to
 * DefaultGameMode as the next mode, and when multiple completions are allowed it can reset the run
 * timer during timer setup.
 */
package com.pelbebex.client.info.match.online.gamemode;

import com.pelbebex.client.info.match.online.OnlineMatch;
import com.pelbebex.client.socket.SocketEvent;
import com.pelbebex.client.utils.EasyBitFlag;
import com.redlimerl.speedrunigt.timer.InGameTimer;

public class ScoutRouteGameMode extends GameMode {

    /**
     * Defaults used when the no-argument constructor builds the mode, for example when Gson
     * creates it.
     */
    private int scoutTime = 15;
    private boolean enableFreeScout = false;
    private boolean enableCheat = true;
    private boolean enableSeed = true;
    private boolean allowMultipleCompletions = false;
    private boolean resetTimer = false;

    private boolean isScouting = false;

    public ScoutRouteGameMode() { super("scout"); }

    /**
     * Reads an integer scout time, then an integer bit field in which bits 0 to 4 give cheat,
     * seed, free scout, multiple completions and timer reset; toDataString passes the same options
     * in the same order.
     */
    public ScoutRouteGameMode(SocketEvent payload) {
        this();
        this.setScoutTime(payload.getNextInteger());
        EasyBitFlag flags = new EasyBitFlag(payload.getNextInteger());
        this.setEnableCheat(flags.includeValue(0));
        this.setEnableSeed(flags.includeValue(1));
        this.setEnableFreeScout(flags.includeValue(2));
        this.setAllowMultipleCompletions(flags.includeValue(3));
        this.setResetTimer(flags.includeValue(4));
    }


    public int getScoutTime() {
        return scoutTime;
    }
    public boolean isEnableCheat() { return enableCheat; }
    public boolean isEnableSeed() {
        return enableSeed;
    }
    public boolean isEnableFreeScout() {
        return enableFreeScout;
    }

    public boolean isAllowMultipleCompletions() {
        return allowMultipleCompletions;
    }

    public boolean shouldResetTimer() {
        return resetTimer;
    }

    public void setResetTimer(boolean resetTimer) {
        this.resetTimer = resetTimer;
    }

    public void setAllowMultipleCompletions(boolean allowMultipleCompletions) {
        this.allowMultipleCompletions = allowMultipleCompletions;
    }

    public void setEnableFreeScout(boolean enableFreeScout) {
        this.enableFreeScout = enableFreeScout;
    }

    public void setScoutTime(int scoutTime) {
        this.scoutTime = scoutTime;
    }

    public void setEnableCheat(boolean enableCheat) {
        this.enableCheat = enableCheat;
    }

    public void setEnableSeed(boolean enableSeed) {
        this.enableSeed = enableSeed;
    }

    public void setScouting(boolean scouting) {
        isScouting = scouting;
    }

    public boolean isScouting() {
        return isScouting;
    }

    @Override
    public String toDataString() {
        // Joins the scout time and the flag value with a colon, passing the options in the order
        // the payload constructor reads their bits, so the string carries the same two payload
        // fields.
        return String.format("%s:%s", this.getScoutTime(), EasyBitFlag.of(
                this.isEnableCheat(), this.isEnableSeed(), this.isEnableFreeScout(),
                this.isAllowMultipleCompletions(), this.shouldResetTimer()).getFlagValue());
    }

    @Override
    public boolean enableSeedChange() { return false; }

    @Override
    public GameMode nextGameMode() {
        return new DefaultGameMode();
    }

    @Override
    public void onTimerInitialize(InGameTimer timer, OnlineMatch match) {
        super.onTimerInitialize(timer, match);
        if (this.isAllowMultipleCompletions()) {
            if ((match.getLocalData().hasCompleted() || this.shouldResetTimer())
                    && !this.isScouting() && System.currentTimeMillis() > match.getStartTime()) {
                match.getRunTimer().reset();
            }
        }
    }
}
