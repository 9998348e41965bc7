/*
 * A player as reported by the server, adding spectator, achievement, chat-disabled and anonymous
 * data to BasePlayer, plus a client-side hide flag, a status and an optional Twitch id. of builds
 * one from a ten-element JSON array and refreshes the shared local player when it matches. While
 * the hide flag is set, the UUID, nickname, role and elo getters return ANONYMOUS_PLAYER's values;
 * the HIDE_ELO_SCORE option hides only elo rate and rank.
 */
package com.pelbebex.client.info.player;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.pelbebex.client.PelbeBexClient;
import com.pelbebex.client.config.RankedOptions;
import com.pelbebex.client.info.player.achievement.PlayerAchievement;
import com.pelbebex.client.interaction.PlayerMuteManager;
import com.redlimerl.speedrunigt.option.SpeedRunOption;

import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.Nullable;

public class OnlinePlayer extends BasePlayer {

    /**
     * Placeholder whose values stand in for hidden players; its elo getters return null, so any
     * hidden elo reads as null.
     */
    public static final OnlinePlayer ANONYMOUS_PLAYER = new OnlinePlayer("606e2ff0ed7748429d6ce1d3321c7838", "[Opponent]", 0, null, null, null, false, Lists.newArrayList(), false, false) {
        @Override
        public @Nullable Integer getEloRank() {
            return null;
        }

        @Override
        public @Nullable Integer getEloRate() {
            return null;
        }
    };
    public static final OnlinePlayer ANONYMOUS_PLAYER_2 = new OnlinePlayer("d3c47f6fae3a45c1ad7ce2c762b03ae6", "[Opponent2]", 0, null, null, null, false, Lists.newArrayList(), false, false) {
        @Override
        public @Nullable Integer getEloRank() {
            return null;
        }

        @Override
        public @Nullable Integer getEloRate() {
            return null;
        }
    };
    /**
     * Its elo getters are not overridden, so they follow the same hide rules as any other
     * instance.
     */
    public static final OnlinePlayer DUMMY_PLAYER = new OnlinePlayer("606e2ff0ed7748429d6ce1d3321c7838", "???", 0, null, null, null, false, Lists.newArrayList(), false, false);

    private final boolean spectator;
    private final List<PlayerAchievement> achievements;
    private final boolean chatDisabled;
    private final boolean anonymous;
    private boolean hideOnClient = false;
    private PlayerStatus status = PlayerStatus.ONLINE;
    private String twitchId = null;


    protected OnlinePlayer(String uuid, String nickname, int roleType, @Nullable Integer eloRate, @Nullable Integer eloRank, @Nullable String country, boolean spectator, List<PlayerAchievement> achievements, boolean chatDisabled, boolean anonymous) {
        super(uuid, nickname, roleType, eloRate, eloRank, country);
        this.spectator = spectator;
        this.achievements = achievements;
        this.chatDisabled = chatDisabled;
        this.anonymous = anonymous;
    }

    /**
     * Expects the array as uuid, nickname, role type, elo rate, elo rank, country, spectator,
     * achievements list, chat disabled, anonymous; positions 3 to 5 may be JSON null, and
     * positions 6, 8 and 9 are integers where any nonzero value means true, so [.., 1, [..], 0, 0]
     * gives a spectator with chat enabled who is not anonymous.
     */
    public static OnlinePlayer of(String json) {
        JsonArray dataArray = PelbeBexClient.GSON.fromJson(json, JsonArray.class);
        OnlinePlayer result = new OnlinePlayer(
                dataArray.get(0).getAsString(),
                dataArray.get(1).getAsString(),
                dataArray.get(2).getAsInt(),
                dataArray.get(3).isJsonNull() ? null : dataArray.get(3).getAsInt(),
                dataArray.get(4).isJsonNull() ? null : dataArray.get(4).getAsInt(),
                dataArray.get(5).isJsonNull() ? null : dataArray.get(5).getAsString(),
                dataArray.get(6).getAsInt() != 0,
                PelbeBexClient.GSON.fromJson(dataArray.get(7).toString(), PlayerAchievement.LIST_TYPE_TOKEN),
                dataArray.get(8).getAsInt() != 0,
                dataArray.get(9).getAsInt() != 0
        );

        // Replacing the stored local player with the freshly parsed equal instance lets later
        // reads through LOCAL_PLAYER see the new data.
        if (PelbeBexClient.LOCAL_PLAYER != null && PelbeBexClient.LOCAL_PLAYER.equals(result)) {
            PelbeBexClient.LOCAL_PLAYER = result;
        }

        result.setStatus(PlayerStatus.ONLINE);
        return result;
    }

    public UUID getDisplayUUID() {
        return this.isHideOnClient() ? ANONYMOUS_PLAYER.getUUID() : this.getUUID();
    }

    @Override
    public String getNickname() {
        return isHideOnClient() ? ANONYMOUS_PLAYER.getNickname() : super.getNickname();
    }

    @Override
    public @Nullable Integer getEloRank() {
        // Rank and rate are hidden by either the hide flag or the HIDE_ELO_SCORE option, while
        // nickname, role and UUID depend on the hide flag alone.
        return (isHideOnClient() || SpeedRunOption.getOption(RankedOptions.HIDE_ELO_SCORE)) ? ANONYMOUS_PLAYER.getEloRank() : super.getEloRank();
    }

    @Override
    public @Nullable Integer getEloRate() {
        return (isHideOnClient() || SpeedRunOption.getOption(RankedOptions.HIDE_ELO_SCORE)) ? ANONYMOUS_PLAYER.getEloRate() : super.getEloRate();
    }

    @Override
    public int getRoleType() {
        return isHideOnClient() ? ANONYMOUS_PLAYER.getRoleType() : super.getRoleType();
    }

    public List<PlayerAchievement> getAchievements() {
        return achievements;
    }

    public boolean isSpectator() {
        return spectator;
    }

    public boolean isChatDisabled() {
        // True when the server marks chat as disabled or when the local mute list contains this
        // player's UUID.
        return chatDisabled || PlayerMuteManager.isMutedPlayer(getUUID());
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public void setHideOnClient(boolean hide) {
        this.hideOnClient = hide;
    }

    public boolean isHideOnClient() {
        // Excluding ANONYMOUS_PLAYER keeps its getters from delegating to themselves; without this
        // check, hiding it would make getNickname call itself endlessly.
        return hideOnClient && this != ANONYMOUS_PLAYER;
    }

    public void setStatus(PlayerStatus status) {
        this.status = status;
    }

    public PlayerStatus getStatus() {
        return status;
    }

    public String getTwitchId() {
        return twitchId;
    }

    public void setTwitchId(String twitchId) {
        this.twitchId = twitchId;
    }
}
