// Stand-in for Minecraft 1.16 InputUtil (yarn name): keyboard keys by GLFW key code.
package net.minecraft;

import com.google.common.collect.ImmutableMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_3675 {
    private static final Map<Integer, class_306> KEYS = new ConcurrentHashMap<>();
    private static final Map<Integer, String> NAMES = ImmutableMap.of(32, "space", 340, "left.shift");

    public static class_306 method_15985(int keyCode, int scanCode) { return KEYS.computeIfAbsent(keyCode, class_306::new); }

    public static final class class_306 {
        private final int code;
        final String translationKey;

        private class_306(int code) {
            this.code = code;
            // Only space and left shift are named; other non-alphanumeric keys get their number,
            // unlike the game.
            translationKey = "key.keyboard." + (isCharacter() ? String.valueOf((char) Character.toLowerCase(code)) : NAMES.getOrDefault(code, String.valueOf(code)));
        }

        private boolean isCharacter() { return code >= 48 && code <= 57 || code >= 65 && code <= 90; }

        public class_2561 method_27445() { return isCharacter() ? new class_2585(String.valueOf((char) code)) : new class_2588(translationKey); }
    }
}
