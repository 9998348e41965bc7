/*
 * Lists the split points a match can record, in declared order.
 */
package com.pelbebex.client.info.match;

public enum MatchSplit {
    STARTED, SCOUTING, COMPLETE_MATCH
}
