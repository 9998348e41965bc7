/*
 * Groups the mod's options; declaration order fixes each constant's ordinal.
 */
package com.pelbebex.client.config;

public enum RankedOptionCategory {
    GENERIC, GUI, LIVE, SOUND, MATCHMAKING, QUEUE, REPLAY
}
