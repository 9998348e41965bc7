/*
 * Tests the mod's option screens through the GUI helpers. Each category's rows change their
 * SpeedRunIGT option and label, and the sound sliders store a volume and play a preview scaled by
 * the game's sound setting. Sub-screens open for key binding and for placing the live HUD, and
 * some toggles refuse a press while a match runs or without a permission tier. Options are set
 * through SpeedRunOption before a screen opens, and shared settings changed by a test are restored
 * at its end.
 */
package com.pelbebex.client.gui;

import com.pelbebex.client.PelbeBexClient;
import com.pelbebex.client.config.RankedOptionCategory;
import com.pelbebex.client.gui.screen.LiveMatchGuiEditScreen;
import com.pelbebex.client.gui.screen.keybinding.KeyBindingScreen;
import com.pelbebex.client.info.match.online.OnlineMatch;
import com.pelbebex.client.info.match.online.QueueType;
import com.pelbebex.client.info.player.PlayerPermission;
import com.pelbebex.client.info.player.StreamPlatform;
import com.redlimerl.speedrunigt.option.OptionArgument;

import java.util.List;

import net.minecraft.class_1109;
import net.minecraft.class_3419;
import net.minecraft.class_437;
import org.junit.jupiter.api.Test;

import static com.pelbebex.client.config.RankedOptionCategory.*;
import static com.pelbebex.client.config.RankedOptions.*;
import static com.pelbebex.client.gui.screen.ModOptionScreen.getOffValueString;
import static com.redlimerl.speedrunigt.option.SpeedRunOption.getOption;
import static com.redlimerl.speedrunigt.option.SpeedRunOption.setOption;
import static org.junit.jupiter.api.Assertions.*;

class ModOptionScreenTest extends GuiTestBase {
    // a list row's slider spans x 216..428: x 322 is the middle
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void eachCategoryEntryChangesItsOptionAndLabel() {
        // Each row holds the category, the option, its start value, the row label, the x to click,
        // the expected value and the expected label text. A middle click steps a cycling row once,
        // for example NONE to Twitch. The queue slider clicked at x 400 gives 2, and the glow
        // slider clicked at the middle gives 32, shown as 32+ Blocks.
        Object[][] rows = {{GENERIC, PUBLIC_STREAM_PLATFORM, StreamPlatform.NONE, "Stream Platform", 322, StreamPlatform.TWITCH, "Twitch"},
                {GUI, GUI_BACKGROUND_TYPE, BackgroundType.DEFAULT, "Menu Background", 322, BackgroundType.DIRT, "Dirt"},
                {LIVE, HIDE_OPPONENT_PROFILE, HideProfileType.NEVER, "Hide Opponent Profile", 322, HideProfileType.ALWAYS, "Always"},
                {SOUND, NOTIFICATION_BACKGROUND_CHAT, true, "Background Chat Sound", 322, false, "OFF"},
                {MATCHMAKING, MATCH_QUEUE_TYPE, QueueType.RANKED, "Queue Type", 322, QueueType.CASUAL, "Casual"},
                {QUEUE, WORLD_QUEUE_SIZE_MATCH, 0, "Match Worlds in Queue", 400, 2, "2"},
                {REPLAY, REPLAY_GLOW_DISTANCE, 0, "Replay Glow Distance", 322, 32, "32+ Blocks"}};
        for (Object[] row : rows) {
            // Each option is reset to its start value first, so the press moves it to one known
            // next value.
            setOption((OptionArgument) row[1], row[2]);
            open((RankedOptionCategory) row[0]);
            press((String) row[3], (Integer) row[4]);
            // The category is used as the failure message, so a failure shows which row broke.
            assertEquals(row[5], getOption((OptionArgument) row[1]), row[0].toString());
            assertTrue(shows(row[3] + ": " + row[6]), row[0].toString());
        }
        // Only this option is put back, to NEVER.
        setOption(HIDE_OPPONENT_PROFILE, HideProfileType.NEVER);
    }

    @Test
    void soundSlidersStoreValueAndPreviewAtComputedVolume() {
        // The sound category at 0.5 scales the preview: a slider value of 0.5 plays at 0.5 * 0.5 =
        // 0.25, with the ghast pitch of 0.8 set just below.
        client.field_1690.method_1624(class_3419.field_15251, 0.5F);
        setOption(GHAST_SOUND_PITCH, 0.8F);
        open(SOUND);
        List<class_1109> played = client.method_1483().played;
        press("Ghast Sound Volume", 322);
        assertEquals(0.5F, getOption(GHAST_SOUND_VOLUME));
        assertSound(played, "entity.ghast.ambient 0.8 0.25");
        // Key 262 moves the focused slider by 1/212, one pixel of its 212-wide span, so 0.5
        // becomes about 0.50472. The preview then plays at that value times 0.5.
        key(262);
        float volume = getOption(GHAST_SOUND_VOLUME);
        assertEquals(0.5 + 1 / 212.0, volume, 1e-6);
        assertSound(played, "entity.ghast.ambient 0.8 " + volume * 0.5F);
        press("Dragon Death Sound Volume", 322);
        // The dragon death preview plays at pitch 1.0 and volume 1.25, which is not the ghast's
        // slider-times-category figure.
        assertSound(played, "entity.ender_dragon.death 1.0 1.25");
        int mark = played.size(), stops = client.method_1483().stops;
        // Pressing the perch slider plays nothing at once and stops the sounds already playing.
        // Over the next 45 ticks the screen plays 40 growls, the last at pitch 0.95 and volume
        // 0.5.
        press("Dragon Perch Sound Volume", 322);
        assertEquals(mark, played.size());
        assertTrue(client.method_1483().stops > stops);
        for (int i = 0; i < 45; i++) client.field_1755.method_25393();
        assertEquals(40, played.size() - mark);
        assertSound(played, "entity.ender_dragon.growl 0.95 0.5");
        // The sound category is put back to full volume for later tests.
        client.field_1690.method_1624(class_3419.field_15251, 1.0F);
    }

    private static void assertSound(List<class_1109> played, String expected) {
        class_1109 sound = played.get(played.size() - 1);
        // The sound is compared as "id pitch volume", so pitch and volume print as Java float
        // strings, for example 0.25.
        assertEquals("minecraft:" + expected, sound.sound.method_14833() + " " + sound.pitch + " " + sound.volume);
    }

    @Test
    void subScreensRebindAKeyAndMoveTheHud() {
        open(GENERIC);
        press("Ranked Controls", 322);
        assertTrue(client.field_1755 instanceof KeyBindingScreen);
        assertTrue(shows("Jump: Space"));
        // Pressing the Jump row waits for a key, and key 75 binds it; the binding at index 1 then
        // reads K.
        press("Jump: ", 322);
        key(75);
        assertEquals("K", client.field_1690.field_1839[1].method_16007().getString());
        press("Jump: ", 322);
        // Pressing the row again and then key 256 keeps the K binding and leaves the key binding
        // screen open.
        key(256);
        assertTrue(client.field_1755 instanceof KeyBindingScreen);
        assertTrue(shows("Jump: K"));

        setOption(MATCH_LIVE_HUD_X, 4);
        setOption(MATCH_LIVE_HUD_Y, 4);
        open(GUI);
        press("Edit Live Match HUD", 322);
        class_437 editor = client.field_1755;
        assertTrue(editor instanceof LiveMatchGuiEditScreen);
        // Pressing at 10,10 and dragging by 100,50 moves the HUD from 4,4 to 104,54.
        editor.method_25402(10, 10, 0);
        editor.method_25403(110, 60, 0, 100, 50);
        assertEquals("104,54", getOption(MATCH_LIVE_HUD_X) + "," + getOption(MATCH_LIVE_HUD_Y));
        // A drag by 590,340 would reach 694,394, but the HUD stops at 520,300. The drag after the
        // release leaves it there.
        editor.method_25403(700, 400, 0, 590, 340);
        editor.method_25406(700, 400, 0);
        editor.method_25403(50, 50, 0, 0, 0);
        assertEquals("520,300", getOption(MATCH_LIVE_HUD_X) + "," + getOption(MATCH_LIVE_HUD_Y));
    }

    @Test
    void offValueOnlyForIntegerZeroAndTogglesLockedWhilePlayingOrWithoutTier() {
        // Only the integer 0 gives OFF; a float 0.0 is formatted with its unit suffix instead.
        assertEquals("OFF", getOffValueString(0, "s"));
        assertEquals("0.0%", getOffValueString(0.0F, "%"));
        OnlineMatch match = match("EVENT", "null", "[]", DEFAULT_OPTION, player(ME, "Me", false));
        setOption(DISABLE_FORFEIT_BUTTON, false);
        // While the match is RUNNING, pressing the forfeit toggle leaves it unchanged. After END,
        // the same press sets it.
        status(match, "RUNNING");
        open(GUI);
        press("Forfeit Button", 322);
        assertFalse(getOption(DISABLE_FORFEIT_BUTTON));
        status(match, "END");
        open(GUI);
        press("Forfeit Button", 322);
        assertTrue(getOption(DISABLE_FORFEIT_BUTTON));
        assertTrue(shows("Forfeit Button: OFF"));

        PlayerPermission permission = PelbeBexClient.PLAYER_PERMISSION;
        setOption(HIDE_MY_PROFILE, false);
        // Exactly one of the two presses must take effect for the option to end up true. With tier
        // 0 the press is refused and with tier 1 it hides the profile.
        for (String tier : new String[]{"0", "1"}) {
            PelbeBexClient.PLAYER_PERMISSION = PlayerPermission.of(tier + ":0:0:0:0:0:0:0");
            open(LIVE);
            press("My Profile", 322);
        }
        // The permission is restored so later tests keep their own tier.
        PelbeBexClient.PLAYER_PERMISSION = permission;
        assertTrue(getOption(HIDE_MY_PROFILE));
        assertTrue(shows("My Profile: Hide"));
    }

    private static void status(OnlineMatch match, String status) {
        // Status events carry a name and a time, and the helper waits until the match reports that
        // status before the screen is opened.
        server.send("[\"p$status\",\"" + status + "\",0]");
        await(() -> match.getStatus().name().equals(status));
    }
}
