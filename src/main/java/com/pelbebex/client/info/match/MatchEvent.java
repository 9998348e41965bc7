/*
 * Holds one named match event, with the name fixed at construction.
 */
package com.pelbebex.client.info.match;

public class MatchEvent {
    private final String name;

    public MatchEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
