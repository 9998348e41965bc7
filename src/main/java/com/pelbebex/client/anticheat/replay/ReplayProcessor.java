/*
 * Looks up an opponent's timeline in its replay at call time, so trackers added or removed after
 * construction show up.
 */
package com.pelbebex.client.anticheat.replay;

import com.pelbebex.client.anticheat.replay.tracking.OpponentPlayerTracker;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Read side of a replay, used by the spectator frame.
 */
public class ReplayProcessor {
    private final Replay replay;

    public ReplayProcessor(Replay replay) {
        this.replay = replay;
    }

    /**
     * Empty for a player without a tracker.
     */
    public List<OpponentPlayerTracker.Point> getTimeline(UUID uuid) {
        // The list returned is the tracker's own list, not a copy.
        return replay.getOpponentPlayerTracker(uuid).map(OpponentPlayerTracker::getTimeline).orElse(Collections.emptyList());
    }
}
