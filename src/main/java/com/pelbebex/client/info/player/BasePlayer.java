/*
 * Holds one player's identity and rating fields as the server sends them. The UUID is kept as its
 * dashless 32-digit string and parsed on each getUUID call. Equality, hashing and isMe all compare
 * parsed UUIDs, so two instances for the same player match even when their other fields differ.
 * The elo fields and the country are null when absent.
 */
package com.pelbebex.client.info.player;

import com.pelbebex.client.PelbeBexClient;
import com.pelbebex.client.utils.UUIDUtils;

import java.util.UUID;

import org.jetbrains.annotations.Nullable;

/**
 * Players are equal when their UUIDs are, since each event builds a new object for the same player.
 */
public class BasePlayer {
    private final String uuid;
    private final String nickname;
    private final int roleType;
    private final @Nullable Integer eloRate;
    private final @Nullable Integer eloRank;
    private final @Nullable String country;

    public BasePlayer(String uuid, String nickname, int roleType, @Nullable Integer eloRate, @Nullable Integer eloRank, @Nullable String country) {
        this.uuid = uuid;
        this.nickname = nickname;
        this.roleType = roleType;
        this.eloRate = eloRate;
        this.eloRank = eloRank;
        this.country = country;
    }

    public UUID getUUID() {
        // Parses on every call; a string that is not 32 hex digits throws from UUIDUtils.
        return UUIDUtils.fromString(uuid);
    }

    public String getUUIDString() {
        return uuid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRoleType() {
        return roleType;
    }

    public @Nullable Integer getEloRate() {
        return eloRate;
    }

    public @Nullable Integer getEloRank() {
        return eloRank;
    }

    public boolean isMe() {
        // Returns false instead of failing while the local player is still unknown.
        return PelbeBexClient.LOCAL_PLAYER != null && this.getUUID().equals(PelbeBexClient.LOCAL_PLAYER.getUUID());
    }

    @Override
    public boolean equals(Object o) {
        // Compares parsed UUIDs, not strings, so upper-case and lower-case hex spell the same
        // player.
        return o instanceof BasePlayer && this.getUUID().equals(((BasePlayer) o).getUUID());
    }

    @Override
    public int hashCode() {
        // Agrees with equals, which uses the UUID alone, so players can serve as keys in
        // hash-based sets and maps.
        return getUUID().hashCode();
    }
}
