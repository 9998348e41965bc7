/*
 * Carries a match's outcome as the winner's UUID, which is null when the result names no winner.
 */
package com.pelbebex.client.info.match.online;

import java.util.UUID;

import org.jetbrains.annotations.Nullable;

public class OnlineMatchResult {
    private final @Nullable UUID winner;

    public OnlineMatchResult(@Nullable UUID winner) {
        this.winner = winner;
    }

    @Nullable
    public UUID getWinner() {
        return winner;
    }
}
