// Stand-in for Minecraft 1.16 I18n (yarn name).
package net.minecraft;

import java.util.IllegalFormatException;

public class class_1074 {
    public static String method_4662(String key, Object... args) {
        String translated = class_2477.method_10517().method_4679(key);
        try {
            return String.format(translated, args);
        } catch (IllegalFormatException e) {
            return "Format error: " + translated;
        }
    }
}
