/*
 * Lists the stages of a match; isPlaying is true only for RUNNING, not for START_GEN or END.
 */
package com.pelbebex.client.info.match.online;

public enum MatchStatus {
    IDLE, START_GEN, RUNNING, END;

    public boolean isPlaying() {
        return this == RUNNING;
    }
}
