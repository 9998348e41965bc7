/*
 * Pairs a split with its time in one immutable value with public final fields.
 */
package com.pelbebex.client.info.match;

public class MatchSplitTime {
    public final MatchSplit split;
    public final long time;

    public MatchSplitTime(MatchSplit split, long time) {
        this.split = split;
        this.time = time;
    }
}
