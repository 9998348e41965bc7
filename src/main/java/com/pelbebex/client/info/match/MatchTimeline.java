/*
 * Stores one timeline record of a uuid string, a key and a time, all fixed at construction.
 */
package com.pelbebex.client.info.match;

public class MatchTimeline {
    private final String uuid;
    private final String key;
    private final long time;

    public MatchTimeline(String uuid, String key, long time) {
        this.uuid = uuid;
        this.key = key;
        this.time = time;
    }
}
