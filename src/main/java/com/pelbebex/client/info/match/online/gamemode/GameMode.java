/*
 * Base type for the match game modes, picked either from a socket payload by its leading string or
 * by Gson through a "type" property. Subclasses turn their settings into a data string, say
 * whether seed changes are allowed, name the mode that follows, and may extend the timer setup run
 * when a match starts.
 */
package com.pelbebex.client.info.match.online.gamemode;

import com.pelbebex.client.info.match.online.MatchFlag;
import com.pelbebex.client.info.match.online.OnlineMatch;
import com.pelbebex.client.socket.SocketEvent;
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory;
import com.redlimerl.speedrunigt.timer.InGameTimer;

public abstract class GameMode {

    /**
     * Gson writes and reads the subclass as the "type" value "scout" or "default", so a new
     * subclass must be registered here as well as in getFromPayload.
     */
    public static final RuntimeTypeAdapterFactory<GameMode> GSON_ADAPTER = RuntimeTypeAdapterFactory
            .of(GameMode.class, "type")
            .registerSubtype(ScoutRouteGameMode.class, "scout")
            .registerSubtype(DefaultGameMode.class, "default");

    private final String type;

    /**
     * Consumes one string from the payload; "scout" makes ScoutRouteGameMode read further fields
     * from the same payload, while any other string yields DefaultGameMode without reading more.
     */
    public static GameMode getFromPayload(SocketEvent payload) {
        switch (payload.getNextString()) {
            case "scout": return new ScoutRouteGameMode(payload);
            default: return new DefaultGameMode();
        }
    }

    public GameMode(String type) { this.type = type; }
    public String getType() { return type; }
    public abstract String toDataString();
    public boolean enableSeedChange() { return true; }
    public abstract GameMode nextGameMode();
    /**
     * Sets the in-game timer's category, RTA mode, paused state and start time, then gives the run
     * timer the same start time plus the match time limit; free pausing is enabled only when the
     * IGT_MODE flag is set.
     */
    public void onTimerInitialize(InGameTimer timer, OnlineMatch match) {
        timer.setCategory(match.getOption().getCategory(), false);
        timer.setRTAMode(true);
        timer.setPause(true, "start the timer for elo");
        timer.setStartTime(match.getStartTime());
        match.getRunTimer().setStartTime(match.getStartTime());
        match.getRunTimer().setSessionTimeLimit(match.getTimeLimit());
        if (match.getOption().getFlag().isEnableFlag(MatchFlag.Type.IGT_MODE)) {
            match.getRunTimer().setAvailableFreePause(true);
        }
    }

}
