/*
 * A single tracking flag, on from construction; volatile, so a change made on one thread is seen
 * by readers on other threads.
 */
package com.pelbebex.client.anticheat.replay.tracking;

/**
 * The local player's tracking state: stopped on forfeit and completion, resumed after a scout switch.
 */
public class PersonalPlayerTracker {
    private volatile boolean tracking = true;

    public void stopTracking() {
        tracking = false;
    }

    public void resumeTracking() {
        tracking = true;
    }

    public boolean isTracking() {
        return tracking;
    }
}
