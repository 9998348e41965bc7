/*
 * Keeps the muted players' UUIDs in one static concurrent set, so any thread may mute, unmute or
 * query. Adding a UUID twice, or removing one that is absent, changes nothing.
 */
package com.pelbebex.client.interaction;

import com.google.common.collect.Sets;

import java.util.Set;
import java.util.UUID;

public class PlayerMuteManager {
    private static final Set<UUID> MUTED_PLAYERS = Sets.newConcurrentHashSet();

    public static boolean isMutedPlayer(UUID uuid) {
        return MUTED_PLAYERS.contains(uuid);
    }

    public static void addPlayer(UUID uuid) {
        MUTED_PLAYERS.add(uuid);
    }

    public static void removePlayer(UUID uuid) {
        MUTED_PLAYERS.remove(uuid);
    }
}
