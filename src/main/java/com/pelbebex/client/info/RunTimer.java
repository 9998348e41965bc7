/*
 * Measures elapsed wall-clock time from a start stamp and caps it at an optional session limit.
 * reset restarts the count from now, and setStartTime sets a start stamp taken elsewhere.
 */
package com.pelbebex.client.info;

/**
 * The match's own run clock, in system milliseconds.
 */
public class RunTimer {
    private long startTime = 0L;
    private long sessionTimeLimit = 0L;
    private boolean availableFreePause = false;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * A limit of 0 or less means none.
     */
    public void setSessionTimeLimit(long sessionTimeLimit) {
        this.sessionTimeLimit = sessionTimeLimit;
    }

    public void setAvailableFreePause(boolean availableFreePause) {
        this.availableFreePause = availableFreePause;
    }

    public void reset() {
        this.startTime = System.currentTimeMillis();
    }

    public long getIGT() {
        // A start stamp in the future gives 0 instead of a negative time.
        long igt = Math.max(0L, System.currentTimeMillis() - startTime);
        // With a limit of 60000, an elapsed time of 75000 ms is reported as 60000.
        return sessionTimeLimit > 0 ? Math.min(igt, sessionTimeLimit) : igt;
    }
}
