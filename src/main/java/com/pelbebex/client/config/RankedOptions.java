/*
 * Declares every option as a static OptionArgument built by of, which pairs a key made from
 * "projectelo" and the option's string name with its default. Values are read and written through
 * SpeedRunOption.getOption and setOption, as the live-HUD edit screen does for the HUD position.
 * The two enums at the end give the values of the enum options declared here.
 */
package com.pelbebex.client.config;

import com.pelbebex.client.info.match.online.QueueType;
import com.pelbebex.client.info.player.StreamPlatform;
import com.redlimerl.speedrunigt.option.OptionArgument;

import net.minecraft.class_2960;

/**
 * The mod's options, kept by the timer mod's option store. Each default lies in its slider's range.
 */
public class RankedOptions {
    public static final OptionArgument<Boolean> ENABLE_DISCORD_RPC = of("enable_discord_rpc", false);
    public static final OptionArgument<StreamPlatform> PUBLIC_STREAM_PLATFORM = of("public_stream_platform", StreamPlatform.NONE);
    public static final OptionArgument<Integer> WORLD_MAX_SAVE = of("world_max_save", 20);
    public static final OptionArgument<Boolean> DISABLE_ONESHOT_FIX = of("disable_oneshot_fix", false);
    public static final OptionArgument<Boolean> ENGLISH_TEXT_ONLY = of("english_text_only", false);
    public static final OptionArgument<Boolean> DISABLE_FORFEIT_BUTTON = of("disable_forfeit_button", false);
    public static final OptionArgument<Boolean> HIDE_FLAGS_FROM_LEADERBOARD = of("hide_flags_from_leaderboard", false);
    public static final OptionArgument<Integer> WORLD_RESET_COOLDOWN = of("world_reset_cooldown", 1);
    public static final OptionArgument<BackgroundType> GUI_BACKGROUND_TYPE = of("gui_background_type", BackgroundType.DEFAULT);
    public static final OptionArgument<Boolean> MATCH_LIVE_CHAT_AVAILABLE = of("match_live_chat_available", true);
    public static final OptionArgument<Boolean> FILTER_CHAT = of("filter_chat", true);
    public static final OptionArgument<Boolean> HIDE_MY_PROFILE = of("hide_my_profile", false);
    public static final OptionArgument<HideProfileType> HIDE_OPPONENT_PROFILE = of("hide_opponent_profile", HideProfileType.NEVER);
    public static final OptionArgument<Boolean> HIDE_ELO_SCORE = of("hide_elo_score", false);
    public static final OptionArgument<Boolean> HIDE_OPPONENT_ADVANCEMENT = of("hide_opponent_advancement", false);
    public static final OptionArgument<Boolean> PRE_GENERATE_ALL_DIM = of("pre_generate_all_dim", false);
    public static final OptionArgument<Boolean> SPECTATE_AT_ENDS = of("spectate_at_ends", true);
    /**
     * The literal of the default fixes the type: 1.0F makes T Float to match
     * OptionArgument<Float>, while 1.0 would infer Double and not compile.
     */
    public static final OptionArgument<Float> START_SOUND_VOLUME = of("start_sound_volume", 1.0F);
    public static final OptionArgument<Float> END_SOUND_VOLUME = of("end_sound_volume", 1.0F);
    public static final OptionArgument<Float> DISCONNECT_SOUND_VOLUME = of("disconnect_sound_volume", 1.0F);
    public static final OptionArgument<Boolean> NOTIFICATION_BACKGROUND_CHAT = of("notification_background_chat", true);
    public static final OptionArgument<Float> GHAST_SOUND_VOLUME = of("ghast_sound_volume", 1.0F);
    public static final OptionArgument<Float> GHAST_SOUND_PITCH = of("ghast_sound_pitch", 1.0F);
    public static final OptionArgument<Float> DRAGON_DEATH_SOUND_VOLUME = of("dragon_death_sound_volume", 1.0F);
    public static final OptionArgument<Float> DRAGON_SITTING_SOUND_VOLUME = of("dragon_sitting_sound_volume", 1.0F);
    public static final OptionArgument<Float> ANGER_ENDERMAN_VOLUME = of("anger_enderman_volume", 1.0F);
    public static final OptionArgument<Float> END_PORTAL_FILLED_VOLUME = of("end_portal_filled_volume", 1.0F);
    public static final OptionArgument<Float> LEAVES_BREAK_VOLUME = of("leaves_break_volume", 1.0F);
    public static final OptionArgument<QueueType> MATCH_QUEUE_TYPE = of("match_queue_type", QueueType.RANKED);
    public static final OptionArgument<Boolean> UNLIMITED_CASUAL_QUEUE = of("unlimited_casual_queue", false);
    public static final OptionArgument<Boolean> BEGINNER_MODE_CASUAL = of("beginner_mode_casual", false);
    /**
     * Match and race queues have separate size and priority options, each defaulting to 1.
     */
    public static final OptionArgument<Integer> WORLD_QUEUE_SIZE_MATCH = of("world_queue_size_match", 1);
    public static final OptionArgument<Integer> WORLD_QUEUE_PRIORITY_MATCH = of("world_queue_priority_match", 1);
    public static final OptionArgument<Integer> WORLD_QUEUE_SIZE_RACE = of("world_queue_size_race", 1);
    public static final OptionArgument<Integer> WORLD_QUEUE_PRIORITY_RACE = of("world_queue_priority_race", 1);
    public static final OptionArgument<Float> GHOST_OPACITY = of("ghost_opacity", 0.5F);
    public static final OptionArgument<Integer> GHOST_INVISIBLE_DISTANCE = of("ghost_invisible_distance", 4);
    public static final OptionArgument<Integer> REPLAY_GLOW_DISTANCE = of("replay_glow_distance", 16);
    // top-left corner of the live-match HUD in scaled screen pixels, set by LiveMatchGuiEditScreen
    public static final OptionArgument<Integer> MATCH_LIVE_HUD_X = of("match_live_hud_x", 4);
    /**
     * Same coordinates as MATCH_LIVE_HUD_X, for the top edge; while dragging, the edit screen
     * clamps it between 0 and the screen height minus the box height.
     */
    public static final OptionArgument<Integer> MATCH_LIVE_HUD_Y = of("match_live_hud_y", 4);

    private static <T> OptionArgument<T> of(String name, T defaultValue) {
        // The key comes from the name string, not the field name, so two options with the same
        // name would share one key.
        return new OptionArgument<>(new class_2960("projectelo", name), defaultValue);
    }

    /**
     * Values for HIDE_OPPONENT_PROFILE, whose default is NEVER.
     */
    public enum HideProfileType {
        NEVER, ALWAYS
    }

    /**
     * Values for GUI_BACKGROUND_TYPE, whose default is DEFAULT.
     */
    public enum BackgroundType {
        DEFAULT, DIRT
    }
}
