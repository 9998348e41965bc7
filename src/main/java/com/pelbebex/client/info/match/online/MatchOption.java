/*
 * Decodes a match's settings from a socket payload in a fixed field order and keeps them
 * read-only. The constructor advances the payload's shared cursor, so it must start exactly where
 * these fields begin, and it leaves the cursor after the game mode's fields for whatever reads
 * next.
 */
package com.pelbebex.client.info.match.online;

import com.pelbebex.client.info.match.online.gamemode.GameMode;
import com.pelbebex.client.socket.SocketEvent;
import com.redlimerl.speedrunigt.timer.category.RunCategory;

import org.jetbrains.annotations.Nullable;

public class MatchOption {
    private final @Nullable String roomName;
    private final RunCategory category;
    private final boolean setSeed;
    private final MatchFlag flag;
    private final int timeLimit;
    private final int timeAttack;
    private final GameMode gameMode;

    /**
     * Reads the room name, category id, set-seed flag, flag bits, time limit and time attack (both
     * in minutes), then the game mode.
     */
    public MatchOption(SocketEvent payload) {
        // The order of these reads must match the order of the sender's fields: moving one read
        // shifts every later field and breaks the casts in SocketEvent.
        this.roomName = payload.getNextString();
        this.category = RunCategory.getCategory(payload.getNextString());
        this.setSeed = payload.getNextBoolean();
        // The raw int is kept as bits; MatchFlag decides which bit means which setting.
        this.flag = new MatchFlag(payload.getNextInteger());
        this.timeLimit = payload.getNextInteger();
        this.timeAttack = payload.getNextInteger();
        // Receives the same payload, so it continues reading from the cursor after the time attack
        // value.
        this.gameMode = GameMode.getFromPayload(payload);
    }

    @Nullable
    public String getRoomName() {
        return roomName;
    }

    public RunCategory getCategory() {
        return category;
    }

    public boolean isSetSeed() {
        return setSeed;
    }

    public MatchFlag getFlag() {
        return flag;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public int getTimeAttack() {
        return timeAttack;
    }

    public GameMode getGameMode() {
        return gameMode;
    }
}
