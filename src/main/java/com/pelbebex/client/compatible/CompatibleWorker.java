/*
 * Global flag for the standardsettings reset, false until setResetStandardSettings changes it; a
 * plain static field, read and written without synchronization.
 */
package com.pelbebex.client.compatible;

/**
 * Settings for working beside other mods; the standardsettings reset lives here, not in the options.
 */
public class CompatibleWorker {
    private static boolean resetStandardSettings = false;

    public static boolean shouldResetStandardSettings() {
        return resetStandardSettings;
    }

    public static void setResetStandardSettings(boolean resetStandardSettings) {
        CompatibleWorker.resetStandardSettings = resetStandardSettings;
    }
}
