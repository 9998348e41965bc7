/*
 * Tells whether a player is online; isOnline is true only for ONLINE.
 */
package com.pelbebex.client.info.player;

public enum PlayerStatus {
    ONLINE, OFFLINE;

    public boolean isOnline() {
        return this == ONLINE;
    }
}
