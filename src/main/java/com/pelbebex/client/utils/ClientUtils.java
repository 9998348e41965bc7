/*
 * Collects static helpers that each get the client from class_310.method_1551() and act on it: a
 * mode change to class_1934.field_9219 that depends on the SPECTATE_AT_ENDS option, closing the
 * screen, sound control, and a free-space check for the replay file.
 */
package com.pelbebex.client.utils;

import com.pelbebex.client.PelbeBexClient;
import com.pelbebex.client.config.RankedOptions;
import com.redlimerl.speedrunigt.option.SpeedRunOption;

import net.minecraft.class_1109;
import net.minecraft.class_1934;
import net.minecraft.class_310;
import net.minecraft.class_3414;

public class ClientUtils {
    // below this the replay is no longer written, leaving the disk to the game
    private static final long MIN_REPLAY_SPACE = 100L * 1024 * 1024;

    public static void changeSpectate() {
        class_310 client = class_310.method_1551();
        // Returns without a change when there is no player, or when SPECTATE_AT_ENDS is off.
        if (client.field_1724 == null || !SpeedRunOption.getOption(RankedOptions.SPECTATE_AT_ENDS)) return;
        client.field_1761.method_2907(class_1934.field_9219);
    }

    public static void closeScreen() {
        class_310.method_1551().method_1507(null);
    }

    public static boolean hasEnoughSpaceForReplay() {
        // Checks the drive that holds the parent folder of TEMP_REPLAY_FILE; taking the absolute
        // file first means a bare file name still has a parent. Strictly more than 100 * 1024 *
        // 1024 = 104857600 bytes must be free.
        return PelbeBexClient.TEMP_REPLAY_FILE.getAbsoluteFile().getParentFile().getUsableSpace() > MIN_REPLAY_SPACE;
    }

    public static void stopSound() {
        class_310.method_1551().method_1483().method_4881();
    }

    public static void playSound(class_3414 sound, float pitch, float volume) {
        class_310.method_1551().method_1483().method_4873(class_1109.method_4757(sound, pitch, volume));
    }
}
