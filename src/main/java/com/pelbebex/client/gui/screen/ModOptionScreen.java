/*
 * Builds a settings screen for one option category, chosen when the screen is created. During
 * setup, only the branch matching that category adds its rows to a scrollable list. Each row is a
 * toggle, a cycling button or a slider. Each one reads and writes a stored option through a label
 * supplier and a change callback. Most sound sliders replay a preview sound after input; the
 * dragon breath preview instead arms a counter that the per-tick override counts down, replaying
 * the sound on each tick. Rendering draws the list and title first, and the hovered entry's
 * tooltip last. A shared helper turns a zero value into the off text.
 */
package com.pelbebex.client.gui.screen;

import com.google.common.collect.Lists;
import com.pelbebex.client.PelbeBexClient;
import com.pelbebex.client.compatible.CompatibleWorker;
import com.pelbebex.client.config.RankedOptionCategory;
import com.pelbebex.client.config.RankedOptions;
import com.pelbebex.client.gui.screen.keybinding.KeyBindingScreen;
import com.pelbebex.client.gui.widget.ButtonLikeListWidget;
import com.pelbebex.client.gui.widget.options.OptionButtonWidget;
import com.pelbebex.client.gui.widget.options.OptionSliderWidget;
import com.pelbebex.client.info.match.online.QueueType;
import com.pelbebex.client.info.player.StreamPlatform;
import com.pelbebex.client.utils.ClientUtils;
import com.pelbebex.client.utils.DiscordRPCUtils;
import com.pelbebex.client.utils.EnumUtils;
import com.redlimerl.speedrunigt.option.SpeedRunOption;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1074;
import net.minecraft.class_124;
import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_5244;

public class ModOptionScreen extends RankedScreen {

    /**
     * Fixed at construction, so every rebuild of the screen adds the same set of rows for the same
     * category.
     */
    private final RankedOptionCategory category;
    /**
     * Built again on each setup call and registered as a child, so input reaches its entries; the
     * render override also uses it to find the hovered row.
     */
    private ButtonLikeListWidget optionList;

    /**
     * Ticks of dragon breath preview still to play. The breath slider sets it to 40, and the tick
     * override plays the sound and counts down while it is above zero.
     */
    private int dragonBreathSoundTick = 0;

    /**
     * The title key comes from the category's enum name in lower case; for example, GENERIC gives
     * projectelo.option_category.generic.
     */
    public ModOptionScreen(class_437 parent, RankedOptionCategory category) {
        super(parent, new class_2588("projectelo.option_category." + category.name().toLowerCase()));
        this.category = category;
    }

    /**
     * Rebuilds the whole list on each call, so every row's enabled flag and description are worked
     * out again from the current state.
     */
    @Override
    protected void method_25426() {
        // The list spans from 32 pixels below the top to 32 pixels above the bottom, with rows 25
        // pixels high. This leaves the bottom strip free for the button added at the end of setup.
        this.optionList = this.method_25429(new ButtonLikeListWidget(this.field_22787, this.field_22789, this.field_22790, 32, this.field_22790 - 32, 25, false));

        // Each category block runs only when its enum constant matches. The blocks are separate
        // checks rather than an else chain, but only one can match a single fixed category.
        if (this.category == RankedOptionCategory.GENERIC) {

            // A plain button with zero x, y and width, leaving the list to place and size it. It
            // opens the key binding screen with this screen as the parent, so closing that screen
            // can come back here.
            this.optionList.addButtonEntry(new class_4185(0, 0, 0, 20, new class_2588("projectelo.button.ranked_controls").method_27693("..."), button -> this.openScreen(new KeyBindingScreen(this))));
            // The return value is kept so the enabled flag can be set after the entry is added.
            // The description is built once here, so the red warning line is appended only if the
            // Discord error already exists at setup time.
            class_4185 button = this.optionList.addButtonEntry(new OptionButtonWidget(
                    () -> new class_2588("projectelo.option.enable_discord_rpc").method_27693(": ").method_10852(SpeedRunOption.getOption(RankedOptions.ENABLE_DISCORD_RPC) ? class_5244.field_24332 : class_5244.field_24333),
                    _button -> {
                        // The stored value is flipped first and then read back, so rich presence
                        // is switched on or off to match the value just saved.
                        SpeedRunOption.setOption(RankedOptions.ENABLE_DISCORD_RPC, !SpeedRunOption.getOption(RankedOptions.ENABLE_DISCORD_RPC));
                        if (SpeedRunOption.getOption(RankedOptions.ENABLE_DISCORD_RPC)) DiscordRPCUtils.enableRichPresence();
                        else DiscordRPCUtils.disableRichPresence();
                    },
                    new class_2588("projectelo.option.enable_discord_rpc.description").method_10852(DiscordRPCUtils.hasDiscordError() ? new class_2585("\n\n" + class_1074.method_4662("projectelo.warning.not_available_device")).method_27692(class_124.field_1061) : class_2585.field_24366)));
            // The toggle is disabled whenever a Discord error is reported, which is the same
            // condition that adds the warning to its description.
            button.field_22763 = !DiscordRPCUtils.hasDiscordError();
            // Each click stores the enum's next value, and the label shows that value's own text.
            this.optionList.addButtonEntry(new OptionButtonWidget(
                    () -> new class_2588("projectelo.option.public_stream_platform").method_27693(": ").method_10852(SpeedRunOption.<StreamPlatform>getOption(RankedOptions.PUBLIC_STREAM_PLATFORM).getText()),
                    _button -> SpeedRunOption.setOption(RankedOptions.PUBLIC_STREAM_PLATFORM, SpeedRunOption.<StreamPlatform>getOption(RankedOptions.PUBLIC_STREAM_PLATFORM).next()),
                    new class_2588("projectelo.option.public_stream_platform.description")));
            // Allows 5 to 50 saves. The value is rounded to the nearest whole number, so a slider
            // position of 7.6 stores 8, unlike the later sliders that truncate with intValue.
            this.optionList.addButtonEntry(new OptionSliderWidget(
                    () -> new class_2588("projectelo.option.max_world_save").method_27693(": ").method_27693(String.valueOf(SpeedRunOption.getOption(RankedOptions.WORLD_MAX_SAVE))),
                    value -> SpeedRunOption.setOption(RankedOptions.WORLD_MAX_SAVE, (int) Math.round(value)),
                    SpeedRunOption.getOption(RankedOptions.WORLD_MAX_SAVE), 5, 50,
                    new class_2588("projectelo.option.max_world_save.description")));
            // Added only when a mod with the id standardsettings is loaded. Its state lives in the
            // compatibility worker, not in the stored options.
            if (FabricLoader.getInstance().isModLoaded("standardsettings")) this.optionList.addButtonEntry(new OptionButtonWidget(
                    () -> new class_2588("projectelo.option.enable_standard_settings").method_27693(": ").method_10852(CompatibleWorker.shouldResetStandardSettings() ? class_5244.field_24332 : class_5244.field_24333),
                    _button -> CompatibleWorker.setResetStandardSettings(!CompatibleWorker.shouldResetStandardSettings()),
                    new class_2588("projectelo.option.enable_standard_settings.description")));
            // The option stores a disable flag, so the label picks the constants in reverse. When
            // DISABLE_ONESHOT_FIX is true, the label shows the text used elsewhere for off.
            this.optionList.addButtonEntry(new OptionButtonWidget(
                    () -> new class_2588("projectelo.option.oneshot_lag_fix").method_27693(": ").method_10852(SpeedRunOption.getOption(RankedOptions.DISABLE_ONESHOT_FIX) ? class_5244.field_24333 : class_5244.field_24332),
                    _button -> SpeedRunOption.setOption(RankedOptions.DISABLE_ONESHOT_FIX, !SpeedRunOption.getOption(RankedOptions.DISABLE_ONESHOT_FIX)),
                    new class_2588("projectelo.option.oneshot_lag_fix.description")));
        }

        // The GUI block starts with the same live HUD editor button that the LIVE block uses.
        if (this.category == RankedOptionCategory.GUI) {
            this.optionList.addButtonEntry(new class_4185(0, 0, 0, 20, new class_2588("projectelo.option.edit_match_live_hud"), button -> this.openScreen(new LiveMatchGuiEditScreen(this))));
            // The label reads the stored flag each time the supplier is called, so the toggle text
            // follows the value written by the callback.
            this.optionList.addButtonEntry(new OptionButtonWidget(
                    () -> new class_2588("projectelo.option.english_text_only").method_27693(": ").method_10852(SpeedRunOption.getOption(RankedOptions.ENGLISH_TEXT_ONLY) ? class_5244.field_24332 : class_5244.field_24333),
                    button -> {
                        // The flag is saved before the reload starts, so the reload runs with the
                        // new value.
                        SpeedRunOption.setOption(RankedOptions.ENGLISH_TEXT_ONLY, !SpeedRunOption.getOption(RankedOptions.ENGLISH_TEXT_ONLY));
                        class_310.method_1551().method_1521(); // reload resources
                    },
                    new class_2588("projectelo.option.english_text_only.description")));
            // The stored flag disables the forfeit button, so the label is inverted in the same
            // way as the oneshot toggle.
            this.optionList.addButtonEntry(new OptionButtonWidget(
                    () -> new class_2588("projectelo.option.avoid_copium").method_27693(": ").method_10852(SpeedRunOption.getOption(RankedOptions.DISABLE_FORFEIT_BUTTON) ? class_5244.field_24333 : class_5244.field_24332),
                    button -> SpeedRunOption.setOption(RankedOptions.DISABLE_FORFEIT_BUTTON, !SpeedRunOption.getOption(RankedOptions.DISABLE_FORFEIT_BUTTON)),
                    new class_2588("projectelo.option.avoid_copium.description"))).field_22763 = PelbeBexClient.getOnlineMatch().map(m -> !m.getStatus().isPlaying()).orElse(true);
            // As with the forfeit row, this can be changed only when there is no online match or
            // the match is not playing. An empty match falls back to true, so the row is enabled
            // outside matches. The check runs only during setup.
            this.optionList.addButtonEntry(new OptionButtonWidget(
                    () -> new class_2588("projectelo.option.hide_flags_from_leaderboard").method_27693(": ").method_10852(SpeedRunOption.getOption(RankedOptions.HIDE_FLAGS_FROM_LEADERBOARD) ? TEXT_HIDE : TEXT_SHOW),
                    button -> SpeedRunOption.setOption(RankedOptions.HIDE_FLAGS_FROM_LEADERBOARD, !SpeedRunOption.getOption(RankedOptions.HIDE_FLAGS_FROM_LEADERBOARD)),
                    new class_2588("projectelo.option.hide_flags_from_leaderboard.description"))).field_22763 = PelbeBexClient.getOnlineMatch().map(m -> !m.getStatus().isPlaying()).orElse(true);
            // The cooldown runs from 0 to 3, and intValue truncates the slider value. A cooldown
            // of 0 shows the off text, and 2 shows 2s.
            this.optionList.addButtonEntry(new OptionSliderWidget(
                    () -> new class_2588("projectelo.option.reset_button_cooldown").method_27693(": ").method_27693(getOffValueString(SpeedRunOption.getOption(RankedOptions.WORLD_RESET_COOLDOWN), "s")),
                    value -> SpeedRunOption.setOption(RankedOptions.WORLD_RESET_COOLDOWN, value.intValue()),
                    SpeedRunOption.getOption(RankedOptions.WORLD_RESET_COOLDOWN), 0, 3,
                    new class_2588("projectelo.option.reset_button_cooldown.description")));
            // Each click moves to the next background type through EnumUtils. The label key ends
            // with the enum name in lower case.
            this.optionList.addButtonEntry(new OptionButtonWidget(
                    () -> new class_2588("projectelo.option.gui_background_type").method_27693(": ").method_10852(new class_2588("projectelo.option.gui_background_type." + SpeedRunOption.<RankedOptions.BackgroundType>getOption(RankedOptions.GUI_BACKGROUND_TYPE).name().toLowerCase())),
                    button -> SpeedRunOption.setOption(RankedOptions.GUI_BACKGROUND_TYPE, EnumUtils.next(SpeedRunOption.<RankedOptions.BackgroundType>getOption(RankedOptions.GUI_BACKGROUND_TYPE))),
                    new class_2588("projectelo.option.gui_background_type.description")));
        }

        // The LIVE block groups the in-match chat, privacy and world generation settings.
        if (this.category == RankedOptionCategory.LIVE) {
            this.optionList.addButtonEntry(new class_4185(0, 0, 0, 20, new class_2588("projectelo.option.edit_match_live_hud"), button -> this.openScreen(new LiveMatchGuiEditScreen(this))));
            // This is the only toggle built without a description argument.
            this.optionList.addButtonEntry(new OptionButtonWidget(
                    () -> new class_2588("projectelo.option.chat_available").method_27693(": ").method_10852(SpeedRunOption.getOption(RankedOptions.MATCH_LIVE_CHAT_AVAILABLE) ? class_5244.field_24332 : class_5244.field_24333),
                    button -> SpeedRunOption.setOption(RankedOptions.MATCH_LIVE_CHAT_AVAILABLE, !SpeedRunOption.getOption(RankedOptions.MATCH_LIVE_CHAT_AVAILABLE))));
            this.optionList.addButtonEntry(new OptionButtonWidget(
                    () -> new class_2588("projectelo.option.chat_filter").method_27693(": ").method_10852(SpeedRunOption.getOption(RankedOptions.FILTER_CHAT) ? class_5244.field_24332 : class_5244.field_24333),
                    button -> SpeedRunOption.setOption(RankedOptions.FILTER_CHAT, !SpeedRunOption.getOption(RankedOptions.FILTER_CHAT)),
                    new class_2588("projectelo.option.chat_filter.description")));
            // The description is a supplier that returns three lines: the required tier text in
            // red, an empty line, and the option description.
            class_4185 profileButton = this.optionList.addButtonEntry(new OptionButtonWidget(
                    () -> new class_2588("projectelo.option.hide_profile").method_27693(": ").method_10852(SpeedRunOption.getOption(RankedOptions.HIDE_MY_PROFILE) ? TEXT_HIDE : TEXT_SHOW),
                    button -> SpeedRunOption.setOption(RankedOptions.HIDE_MY_PROFILE, !SpeedRunOption.getOption(RankedOptions.HIDE_MY_PROFILE)),
                    () -> Lists.newArrayList(new class_2588("projectelo.text.available_tier", "Stone Pickaxe").method_27692(class_124.field_1061),
                            class_2585.field_24366,
                            new class_2588("projectelo.option.hide_profile.description"))));
            // This is enabled only when the player's permission allows an anonymous profile.
            // Otherwise the row is shown but cannot be changed.
            profileButton.field_22763 = PelbeBexClient.PLAYER_PERMISSION.isAnonymousProfile();
            // Cycles the opponent profile mode through EnumUtils. The label uses a translation key
            // built from the mode's name in lower case.
            this.optionList.addButtonEntry(new OptionButtonWidget(
                    () -> new class_2588("projectelo.option.hide_opponent_profile").method_27693(": ").method_10852(new class_2588("projectelo.option.hide_opponent_profile." + SpeedRunOption.<RankedOptions.HideProfileType>getOption(RankedOptions.HIDE_OPPONENT_PROFILE).name().toLowerCase())),
                    button -> SpeedRunOption.setOption(RankedOptions.HIDE_OPPONENT_PROFILE, EnumUtils.next(SpeedRunOption.<RankedOptions.HideProfileType>getOption(RankedOptions.HIDE_OPPONENT_PROFILE))),
                    new class_2588("projectelo.option.hide_opponent_profile.description")));
            this.optionList.addButtonEntry(new OptionButtonWidget(
                    () -> new class_2588("projectelo.option.hide_elo_score").method_27693(": ").method_10852(SpeedRunOption.getOption(RankedOptions.HIDE_ELO_SCORE) ? TEXT_HIDE : TEXT_SHOW),
                    button -> SpeedRunOption.setOption(RankedOptions.HIDE_ELO_SCORE, !SpeedRunOption.getOption(RankedOptions.HIDE_ELO_SCORE)),
                    new class_2588("projectelo.option.hide_elo_score.description")));
            this.optionList.addButtonEntry(new OptionButtonWidget(
                    () -> new class_2588("projectelo.option.hide_opponent_advancement").method_27693(": ").method_10852(SpeedRunOption.getOption(RankedOptions.HIDE_OPPONENT_ADVANCEMENT) ? TEXT_HIDE : TEXT_SHOW),
                    button -> SpeedRunOption.setOption(RankedOptions.HIDE_OPPONENT_ADVANCEMENT, !SpeedRunOption.getOption(RankedOptions.HIDE_OPPONENT_ADVANCEMENT)),
                    new class_2588("projectelo.option.hide_opponent_advancement.description")));
            this.optionList.addButtonEntry(new OptionButtonWidget(
                    () -> new class_2588("projectelo.option.pre_generate_all_dimensions").method_27693(": ").method_10852(SpeedRunOption.getOption(RankedOptions.PRE_GENERATE_ALL_DIM) ? class_5244.field_24332 : class_5244.field_24333),
                    button -> SpeedRunOption.setOption(RankedOptions.PRE_GENERATE_ALL_DIM, !SpeedRunOption.getOption(RankedOptions.PRE_GENERATE_ALL_DIM)),
                    new class_2588("projectelo.option.pre_generate_all_dimensions.description")));
            this.optionList.addButtonEntry(new OptionButtonWidget(
                    () -> new class_2588("projectelo.option.spectate_at_ends").method_27693(": ").method_10852(SpeedRunOption.getOption(RankedOptions.SPECTATE_AT_ENDS) ? class_5244.field_24332 : class_5244.field_24333),
                    button -> SpeedRunOption.setOption(RankedOptions.SPECTATE_AT_ENDS, !SpeedRunOption.getOption(RankedOptions.SPECTATE_AT_ENDS)),
                    new class_2588("projectelo.option.spectate_at_ends.description")));
        }

        // The first three sound sliders pass the stored volume straight to playback. The later
        // ones multiply it by a sound category volume from the client's options.
        if (this.category == RankedOptionCategory.SOUND) {
            // The volume ranges from 0 to 2. The label shows it as a whole percentage; for
            // example, 1.5 shows 150%, while 0.004 becomes 0 and shows the off text.
            this.optionList.addButtonEntry(new OptionSliderWidget(
                    () -> new class_2588("projectelo.option.start_sound_volume").method_27693(": ").method_27693(getOffValueString((int) (SpeedRunOption.<Float>getOption(RankedOptions.START_SOUND_VOLUME) * 100), "%")),
                    value -> SpeedRunOption.setOption(RankedOptions.START_SOUND_VOLUME, value.floatValue()),
                    SpeedRunOption.getOption(RankedOptions.START_SOUND_VOLUME), 0, 2) {
                // After the superclass handles the mouse event, any playing sound is stopped and a
                // preview plays at the new volume. This keeps repeated changes from stacking up
                // sounds.
                @Override
                public void method_25357(double mouseX, double mouseY) {
                    super.method_25357(mouseX, mouseY);
                    ClientUtils.stopSound();
                    // The second argument is the pitch, here 1.5, and the third is the stored
                    // volume with no category scaling.
                    ClientUtils.playSound(class_3417.field_14981, 1.5f, SpeedRunOption.getOption(RankedOptions.START_SOUND_VOLUME));
                }

                @Override
                public boolean method_16803(int keyCode, int scanCode, int modifiers) {
                    // The preview plays only when the superclass reports that it handled the key.
                    // Otherwise the method returns false and the event can go elsewhere.
                    if (super.method_16803(keyCode, scanCode, modifiers)) {
                        ClientUtils.stopSound();
                        ClientUtils.playSound(class_3417.field_14981, 1.5f, SpeedRunOption.getOption(RankedOptions.START_SOUND_VOLUME));
                        return true;
                    }
                    return false;
                }
            });
            // Same range and preview flow as the start sound slider, with a different sound played
            // at pitch 1.0.
            this.optionList.addButtonEntry(new OptionSliderWidget(
                    () -> new class_2588("projectelo.option.end_sound_volume").method_27693(": ").method_27693(getOffValueString((int) (SpeedRunOption.<Float>getOption(RankedOptions.END_SOUND_VOLUME) * 100), "%")),
                    value -> SpeedRunOption.setOption(RankedOptions.END_SOUND_VOLUME, value.floatValue()),
                    SpeedRunOption.getOption(RankedOptions.END_SOUND_VOLUME), 0, 2) {
                @Override
                public void method_25357(double mouseX, double mouseY) {
                    super.method_25357(mouseX, mouseY);
                    ClientUtils.stopSound();
                    // Uses the raw stored end volume, with no category scaling, so a value of 2
                    // plays at double strength.
                    ClientUtils.playSound(class_3417.field_15195, 1.0f, SpeedRunOption.getOption(RankedOptions.END_SOUND_VOLUME));
                }

                @Override
                public boolean method_16803(int keyCode, int scanCode, int modifiers) {
                    if (super.method_16803(keyCode, scanCode, modifiers)) {
                        ClientUtils.stopSound();
                        ClientUtils.playSound(class_3417.field_15195, 1.0f, SpeedRunOption.getOption(RankedOptions.END_SOUND_VOLUME));
                        return true;
                    }
                    return false;
                }
            });
            // Same pattern again, for the disconnect volume.
            this.optionList.addButtonEntry(new OptionSliderWidget(
                    () -> new class_2588("projectelo.option.disconnect_sound_volume").method_27693(": ").method_27693(getOffValueString((int) (SpeedRunOption.<Float>getOption(RankedOptions.DISCONNECT_SOUND_VOLUME) * 100), "%")),
                    value -> SpeedRunOption.setOption(RankedOptions.DISCONNECT_SOUND_VOLUME, value.floatValue()),
                    SpeedRunOption.getOption(RankedOptions.DISCONNECT_SOUND_VOLUME), 0, 2) {
                @Override
                public void method_25357(double mouseX, double mouseY) {
                    super.method_25357(mouseX, mouseY);
                    ClientUtils.stopSound();
                    // Pitch 0.0 is passed here, unlike the 1.5 and 1.0 used by the two sliders
                    // above.
                    ClientUtils.playSound(class_3417.field_14879, 0.0f, SpeedRunOption.getOption(RankedOptions.DISCONNECT_SOUND_VOLUME));
                }

                @Override
                public boolean method_16803(int keyCode, int scanCode, int modifiers) {
                    if (super.method_16803(keyCode, scanCode, modifiers)) {
                        ClientUtils.stopSound();
                        ClientUtils.playSound(class_3417.field_14879, 0.0f, SpeedRunOption.getOption(RankedOptions.DISCONNECT_SOUND_VOLUME));
                        return true;
                    }
                    return false;
                }
            });
            // A plain toggle placed between the sliders; it plays no preview.
            this.optionList.addButtonEntry(new OptionButtonWidget(
                    () -> new class_2588("projectelo.option.notify_background_chat").method_27693(": ").method_10852(SpeedRunOption.getOption(RankedOptions.NOTIFICATION_BACKGROUND_CHAT) ? class_5244.field_24332 : class_5244.field_24333),
                    button -> SpeedRunOption.setOption(RankedOptions.NOTIFICATION_BACKGROUND_CHAT, !SpeedRunOption.getOption(RankedOptions.NOTIFICATION_BACKGROUND_CHAT)),
                    new class_2588("projectelo.option.notify_background_chat.description")));
            // The ghast volume runs from 0 to 1. Its preview shares the playback call used by the
            // pitch slider below, so both sliders play the same sound.
            this.optionList.addButtonEntry(new OptionSliderWidget(
                    () -> new class_2588("projectelo.option.ghast_sound_volume").method_27693(": ").method_27693(getOffValueString((int) (SpeedRunOption.<Float>getOption(RankedOptions.GHAST_SOUND_VOLUME) * 100), "%")),
                    value -> SpeedRunOption.setOption(RankedOptions.GHAST_SOUND_VOLUME, value.floatValue()),
                    SpeedRunOption.getOption(RankedOptions.GHAST_SOUND_VOLUME), 0, 1) {
                @Override
                public void method_25357(double mouseX, double mouseY) {
                    super.method_25357(mouseX, mouseY);
                    playSound();
                }

                @Override
                public boolean method_16803(int keyCode, int scanCode, int modifiers) {
                    if (super.method_16803(keyCode, scanCode, modifiers)) {
                        playSound();
                        return true;
                    }
                    return false;
                }

                // The stored pitch is used as the pitch. The volume is the stored ghast volume
                // multiplied by the client's volume for one sound category; for example, 0.5 times
                // 0.8 gives 0.4. The assert covers the client reference that this line reads.
                private void playSound() {
                    ClientUtils.stopSound();
                    assert ModOptionScreen.this.field_22787 != null;
                    //noinspection ConstantConditions
                    ClientUtils.playSound(class_3417.field_14566, SpeedRunOption.getOption(RankedOptions.GHAST_SOUND_PITCH), SpeedRunOption.<Float>getOption(RankedOptions.GHAST_SOUND_VOLUME) * ModOptionScreen.this.field_22787.field_1690.method_1630(class_3419.field_15251));
                }
            });
            // The pitch is stored as a float from 0 to 1 but shown as a percentage, so 0.75 shows
            // 75%. Any value below 0.01 shows the off text.
            this.optionList.addButtonEntry(new OptionSliderWidget(
                    () -> new class_2588("projectelo.option.ghast_sound_pitch").method_27693(": ").method_27693(getOffValueString((int) (SpeedRunOption.<Float>getOption(RankedOptions.GHAST_SOUND_PITCH) * 100), "%")),
                    value -> SpeedRunOption.setOption(RankedOptions.GHAST_SOUND_PITCH, value.floatValue()),
                    SpeedRunOption.getOption(RankedOptions.GHAST_SOUND_PITCH), 0, 1) {
                @Override
                public void method_25357(double mouseX, double mouseY) {
                    super.method_25357(mouseX, mouseY);
                    playSound();
                }

                @Override
                public boolean method_16803(int keyCode, int scanCode, int modifiers) {
                    if (super.method_16803(keyCode, scanCode, modifiers)) {
                        playSound();
                        return true;
                    }
                    return false;
                }

                // This is the same preview as the ghast volume slider. A pitch change is heard at
                // the current stored volume.
                private void playSound() {
                    ClientUtils.stopSound();
                    assert ModOptionScreen.this.field_22787 != null;
                    //noinspection ConstantConditions
                    ClientUtils.playSound(class_3417.field_14566, SpeedRunOption.getOption(RankedOptions.GHAST_SOUND_PITCH), SpeedRunOption.<Float>getOption(RankedOptions.GHAST_SOUND_VOLUME) * ModOptionScreen.this.field_22787.field_1690.method_1630(class_3419.field_15251));
                }
            });
            // Death sound volume from 0 to 1. The preview adds a factor of 5 on top of the
            // category scaling.
            this.optionList.addButtonEntry(new OptionSliderWidget(
                    () -> new class_2588("projectelo.option.dragon_sound_volume_death").method_27693(": ").method_27693(getOffValueString((int) (SpeedRunOption.<Float>getOption(RankedOptions.DRAGON_DEATH_SOUND_VOLUME) * 100), "%")),
                    value -> SpeedRunOption.setOption(RankedOptions.DRAGON_DEATH_SOUND_VOLUME, value.floatValue()),
                    SpeedRunOption.getOption(RankedOptions.DRAGON_DEATH_SOUND_VOLUME), 0, 1) {
                @Override
                public void method_25357(double mouseX, double mouseY) {
                    super.method_25357(mouseX, mouseY);
                    playSound();
                }

                @Override
                public boolean method_16803(int keyCode, int scanCode, int modifiers) {
                    if (super.method_16803(keyCode, scanCode, modifiers)) {
                        playSound();
                        return true;
                    }
                    return false;
                }

                // Stored volume times category volume times 5; for example, 0.2 times 1.0 times 5
                // gives 1.0.
                private void playSound() {
                    ClientUtils.stopSound();
                    assert ModOptionScreen.this.field_22787 != null;
                    //noinspection ConstantConditions
                    ClientUtils.playSound(class_3417.field_14773, 1.0F, SpeedRunOption.<Float>getOption(RankedOptions.DRAGON_DEATH_SOUND_VOLUME) * ModOptionScreen.this.field_22787.field_1690.method_1630(class_3419.field_15251) * 5);
                }
            });
            // Unlike the other sound sliders, this one does not play a sound directly. It arms the
            // tick counter, so the preview runs over several ticks.
            this.optionList.addButtonEntry(new OptionSliderWidget(
                    () -> new class_2588("projectelo.option.dragon_sound_volume_breath").method_27693(": ").method_27693(getOffValueString((int) (SpeedRunOption.<Float>getOption(RankedOptions.DRAGON_SITTING_SOUND_VOLUME) * 100), "%")),
                    value -> SpeedRunOption.setOption(RankedOptions.DRAGON_SITTING_SOUND_VOLUME, value.floatValue()),
                    SpeedRunOption.getOption(RankedOptions.DRAGON_SITTING_SOUND_VOLUME), 0, 1,
                    new class_2588("projectelo.option.dragon_sound_volume_breath.description")) {
                @Override
                public void method_25357(double mouseX, double mouseY) {
                    super.method_25357(mouseX, mouseY);
                    playSound();
                }

                @Override
                public boolean method_16803(int keyCode, int scanCode, int modifiers) {
                    if (super.method_16803(keyCode, scanCode, modifiers)) {
                        playSound();
                        return true;
                    }
                    return false;
                }

                // the breath sound is replayed each tick while the counter runs down
                private void playSound() {
                    // Stops any playing sound, then sets the outer screen's counter to 40. This
                    // gives 40 ticks of replays, and another change during the run starts the
                    // count again from 40.
                    ClientUtils.stopSound();
                    ModOptionScreen.this.dragonBreathSoundTick = 40;
                }
            });
            // The preview uses a factor of 2.5 on top of the category volume.
            this.optionList.addButtonEntry(new OptionSliderWidget(
                    () -> new class_2588("projectelo.option.anger_enderman_sound_volume").method_27693(": ").method_27693(getOffValueString((int) (SpeedRunOption.<Float>getOption(RankedOptions.ANGER_ENDERMAN_VOLUME) * 100), "%")),
                    value -> SpeedRunOption.setOption(RankedOptions.ANGER_ENDERMAN_VOLUME, value.floatValue()),
                    SpeedRunOption.getOption(RankedOptions.ANGER_ENDERMAN_VOLUME), 0, 1) {
                @Override
                public void method_25357(double mouseX, double mouseY) {
                    super.method_25357(mouseX, mouseY);
                    playSound();
                }

                @Override
                public boolean method_16803(int keyCode, int scanCode, int modifiers) {
                    if (super.method_16803(keyCode, scanCode, modifiers)) {
                        playSound();
                        return true;
                    }
                    return false;
                }

                // Stored volume times category volume times 2.5; for example, 0.4 times 1.0 times
                // 2.5 gives 1.0.
                private void playSound() {
                    ClientUtils.stopSound();
                    assert ModOptionScreen.this.field_22787 != null;
                    //noinspection ConstantConditions
                    ClientUtils.playSound(class_3417.field_14967, 1.0F, SpeedRunOption.<Float>getOption(RankedOptions.ANGER_ENDERMAN_VOLUME) * ModOptionScreen.this.field_22787.field_1690.method_1630(class_3419.field_15251) * 2.5F);
                }
            });
            // This preview is scaled by a different sound category from the ghast, dragon and
            // enderman previews.
            this.optionList.addButtonEntry(new OptionSliderWidget(
                    () -> new class_2588("projectelo.option.end_portal_filled_sound_volume").method_27693(": ").method_27693(getOffValueString((int) (SpeedRunOption.<Float>getOption(RankedOptions.END_PORTAL_FILLED_VOLUME) * 100), "%")),
                    value -> SpeedRunOption.setOption(RankedOptions.END_PORTAL_FILLED_VOLUME, value.floatValue()),
                    SpeedRunOption.getOption(RankedOptions.END_PORTAL_FILLED_VOLUME), 0, 1) {
                @Override
                public void method_25357(double mouseX, double mouseY) {
                    super.method_25357(mouseX, mouseY);
                    playSound();
                }

                @Override
                public boolean method_16803(int keyCode, int scanCode, int modifiers) {
                    if (super.method_16803(keyCode, scanCode, modifiers)) {
                        playSound();
                        return true;
                    }
                    return false;
                }

                // This reuses the start sound slider's sound at pitch 1.0. Here the volume is
                // scaled by the category chosen for this slider.
                private void playSound() {
                    ClientUtils.stopSound();
                    assert ModOptionScreen.this.field_22787 != null;
                    //noinspection ConstantConditions
                    ClientUtils.playSound(class_3417.field_14981, 1.0F, SpeedRunOption.<Float>getOption(RankedOptions.END_PORTAL_FILLED_VOLUME) * ModOptionScreen.this.field_22787.field_1690.method_1630(class_3419.field_15245));
                }
            });
            // The last sound slider uses the same category as the end portal slider.
            this.optionList.addButtonEntry(new OptionSliderWidget(
                    () -> new class_2588("projectelo.option.leaves_break_sound_volume").method_27693(": ").method_27693(getOffValueString((int) (SpeedRunOption.<Float>getOption(RankedOptions.LEAVES_BREAK_VOLUME) * 100), "%")),
                    value -> SpeedRunOption.setOption(RankedOptions.LEAVES_BREAK_VOLUME, value.floatValue()),
                    SpeedRunOption.getOption(RankedOptions.LEAVES_BREAK_VOLUME), 0, 1) {
                @Override
                public void method_25357(double mouseX, double mouseY) {
                    super.method_25357(mouseX, mouseY);
                    playSound();
                }

                @Override
                public boolean method_16803(int keyCode, int scanCode, int modifiers) {
                    if (super.method_16803(keyCode, scanCode, modifiers)) {
                        playSound();
                        return true;
                    }
                    return false;
                }

                private void playSound() {
                    ClientUtils.stopSound();
                    assert ModOptionScreen.this.field_22787 != null;
                    //noinspection ConstantConditions
                    ClientUtils.playSound(class_3417.field_15037, 1.0F, SpeedRunOption.<Float>getOption(RankedOptions.LEAVES_BREAK_VOLUME) * ModOptionScreen.this.field_22787.field_1690.method_1630(class_3419.field_15245));
                }
            });
        }

        // The MATCHMAKING block holds the queue type cycle and two casual queue toggles.
        if (this.category == RankedOptionCategory.MATCHMAKING) {
            // The label shows the current queue type's own text, and each click stores the next
            // value.
            this.optionList.addButtonEntry(new OptionButtonWidget(
                    () -> new class_2588("projectelo.queue_type.matchmaking").method_27693(": ").method_10852(SpeedRunOption.<QueueType>getOption(RankedOptions.MATCH_QUEUE_TYPE).getText()),
                    button -> SpeedRunOption.setOption(RankedOptions.MATCH_QUEUE_TYPE, SpeedRunOption.<QueueType>getOption(RankedOptions.MATCH_QUEUE_TYPE).next()),
                    new class_2588("projectelo.queue_type.matchmaking.description")));
            this.optionList.addButtonEntry(new OptionButtonWidget(
                    () -> new class_2588("projectelo.option.unlimited_casual_queue").method_27693(": ").method_10852(SpeedRunOption.getOption(RankedOptions.UNLIMITED_CASUAL_QUEUE) ? class_5244.field_24332 : class_5244.field_24333),
                    button -> SpeedRunOption.setOption(RankedOptions.UNLIMITED_CASUAL_QUEUE, !SpeedRunOption.getOption(RankedOptions.UNLIMITED_CASUAL_QUEUE)),
                    new class_2588("projectelo.option.unlimited_casual_queue.description")));
            this.optionList.addButtonEntry(new OptionButtonWidget(
                    () -> new class_2588("projectelo.option.beginner_mode_casual").method_27693(": ").method_10852(SpeedRunOption.getOption(RankedOptions.BEGINNER_MODE_CASUAL) ? class_5244.field_24332 : class_5244.field_24333),
                    button -> SpeedRunOption.setOption(RankedOptions.BEGINNER_MODE_CASUAL, !SpeedRunOption.getOption(RankedOptions.BEGINNER_MODE_CASUAL)),
                    new class_2588("projectelo.option.beginner_mode_casual.description")));
        }

        // The QUEUE block alternates queue size and priority sliders, for matches and then for
        // races.
        if (this.category == RankedOptionCategory.QUEUE) {
            // The size runs from 0 to 3 and shows the off text at 0. The value is joined into a
            // single literal passed to method_27693, and it is truncated on write.
            this.optionList.addButtonEntry(new OptionSliderWidget(
                    () -> new class_2588("projectelo.option.match_worlds_queue").method_27693(": " + getOffValueString(SpeedRunOption.getOption(RankedOptions.WORLD_QUEUE_SIZE_MATCH))),
                    value -> SpeedRunOption.setOption(RankedOptions.WORLD_QUEUE_SIZE_MATCH, value.intValue()),
                    SpeedRunOption.getOption(RankedOptions.WORLD_QUEUE_SIZE_MATCH), 0, 3,
                    new class_2588("projectelo.option.match_worlds_queue.description")));
            // The priority runs from 1 to 5 with no off case, so the raw number is shown.
            this.optionList.addButtonEntry(new OptionSliderWidget(
                    () -> new class_2588("projectelo.option.match_worlds_priority").method_27693(": " + SpeedRunOption.getOption(RankedOptions.WORLD_QUEUE_PRIORITY_MATCH)),
                    value -> SpeedRunOption.setOption(RankedOptions.WORLD_QUEUE_PRIORITY_MATCH, value.intValue()),
                    SpeedRunOption.getOption(RankedOptions.WORLD_QUEUE_PRIORITY_MATCH), 1, 5,
                    new class_2588("projectelo.option.match_worlds_priority.description")));
            // The race queue allows up to 5 worlds, compared with 3 for matches.
            this.optionList.addButtonEntry(new OptionSliderWidget(
                    () -> new class_2588("projectelo.option.race_worlds_queue").method_27693(": " + getOffValueString(SpeedRunOption.getOption(RankedOptions.WORLD_QUEUE_SIZE_RACE))),
                    value -> SpeedRunOption.setOption(RankedOptions.WORLD_QUEUE_SIZE_RACE, value.intValue()),
                    SpeedRunOption.getOption(RankedOptions.WORLD_QUEUE_SIZE_RACE), 0, 5,
                    new class_2588("projectelo.option.race_worlds_queue.description")));
            this.optionList.addButtonEntry(new OptionSliderWidget(
                    () -> new class_2588("projectelo.option.race_worlds_priority").method_27693(": " + SpeedRunOption.getOption(RankedOptions.WORLD_QUEUE_PRIORITY_RACE)),
                    value -> SpeedRunOption.setOption(RankedOptions.WORLD_QUEUE_PRIORITY_RACE, value.intValue()),
                    SpeedRunOption.getOption(RankedOptions.WORLD_QUEUE_PRIORITY_RACE), 1, 5,
                    new class_2588("projectelo.option.race_worlds_priority.description")));
        }

        // The REPLAY block has opacity and distance sliders, with no preview sounds.
        if (this.category == RankedOptionCategory.REPLAY) {
            // The opacity runs from 0 to 1 and is shown as a percentage; for example, 0.5 gives
            // 50%. Zero shows 0% rather than the off text, because this label does not call
            // getOffValueString.
            this.optionList.addButtonEntry(new OptionSliderWidget(
                    () -> new class_2588("projectelo.text.ghost_opacity").method_27693(": ").method_27693(String.format("%s%%", class_3532.method_15375(SpeedRunOption.<Float>getOption(RankedOptions.GHOST_OPACITY) * 100.0F))),
                    value -> SpeedRunOption.setOption(RankedOptions.GHOST_OPACITY, value.floatValue()),
                    SpeedRunOption.getOption(RankedOptions.GHOST_OPACITY), 0, 1));
            // The distance runs from 0 to 16, truncated on write, and is shown with a Blocks
            // suffix even at 0.
            this.optionList.addButtonEntry(new OptionSliderWidget(
                    () -> new class_2588("projectelo.text.ghost_invisible_distance").method_27693(": ").method_27693(String.format("%s Blocks", SpeedRunOption.getOption(RankedOptions.GHOST_INVISIBLE_DISTANCE))),
                    value -> SpeedRunOption.setOption(RankedOptions.GHOST_INVISIBLE_DISTANCE, value.intValue()),
                    SpeedRunOption.getOption(RankedOptions.GHOST_INVISIBLE_DISTANCE), 0, 16,
                    new class_2588("projectelo.text.ghost_invisible_distance.description")));
            // The range is 0 to 64. A value of 0 shows the off text, and 10 shows 10+ Blocks.
            this.optionList.addButtonEntry(new OptionSliderWidget(
                    () -> new class_2588("projectelo.text.replay_glow_distance").method_27693(": ").method_27693(getOffValueString(SpeedRunOption.getOption(RankedOptions.REPLAY_GLOW_DISTANCE), "+ Blocks")),
                    value -> SpeedRunOption.setOption(RankedOptions.REPLAY_GLOW_DISTANCE, value.intValue()),
                    SpeedRunOption.getOption(RankedOptions.REPLAY_GLOW_DISTANCE), 0, 64));
        }

        // Added to every category after the list. It is 200 pixels wide and centred on the
        // screen's width, sits 26 pixels above the bottom edge, and closes the screen when
        // clicked.
        this.method_25411(new class_4185(this.field_22789 / 2 - 100, this.field_22790 - 26, 200, 20, class_5244.field_24334, (buttonWidget) -> this.method_25419()));
    }

    /**
     * Draws in layers, so later calls paint over earlier ones.
     */
    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        // The background comes first so the list and title are drawn on top of it.
        this.method_25420(matrices);
        this.optionList.method_25394(matrices, mouseX, mouseY, delta);
        drawCenteredTextWithShadow(matrices, this.field_22793, this.field_22785, this.field_22789 / 2, 16, 0xFFFFFF);
        // Drawn after the list and title, so the button added at the end of setup sits above them.
        super.method_25394(matrices, mouseX, mouseY, delta);

        // The hovered row's tooltip is drawn last so nothing else covers it. Nothing is drawn when
        // no row is under the mouse.
        this.optionList.getHoveredButton(mouseX, mouseY).ifPresent(buttonWidget -> buttonWidget.method_25352(matrices, mouseX, mouseY));
    }

    /**
     * Same as the two-argument form with an empty suffix; for example, 2 gives 2 and 0 gives the
     * off text.
     */
    public static String getOffValueString(Number number) {
        return getOffValueString(number, "");
    }

    /**
     * Returns the off text for zero, or the number followed by the suffix. The zero check compares
     * with a boxed int, so callers cast to int first; the sound labels, for instance, pass (int)
     * (volume * 100).
     */
    public static String getOffValueString(Number number, String append) {
        if (number.equals(0)) return class_5244.field_24333.getString();
        // Relies on the number's own toString; for example, 3 with s gives 3s.
        return number + append;
    }

    /**
     * Runs once per tick, and the super call keeps the base tick behaviour before the breath
     * preview step.
     */
    @Override
    public void method_25393() {
        super.method_25393();

        // The counter is decremented before each play, so a value of 40 gives 40 plays and then
        // stops at zero.
        if (this.dragonBreathSoundTick > 0) {
            // The breath sound plays at pitch 0.95. Its volume is the stored volume times the
            // category volume times 2; for example, 0.5 times 1.0 times 2 gives 1.0.
            --this.dragonBreathSoundTick;
            assert this.field_22787 != null;
            //noinspection ConstantConditions
            ClientUtils.playSound(class_3417.field_14671,
                    0.95f, SpeedRunOption.<Float>getOption(RankedOptions.DRAGON_SITTING_SOUND_VOLUME) * this.field_22787.field_1690.method_1630(class_3419.field_15251) * 2);
        }
    }
}
