/*
 * Names the kinds of match; getKey builds a key from the lower-cased constant name, e.g.
 * projectelo.match_type.ranked.
 */
package com.pelbebex.client.info.match;

public enum MatchType {
    RANKED, PRIVATE, EVENT;

    public String getKey() {
        return "projectelo.match_type." + name().toLowerCase();
    }
}
