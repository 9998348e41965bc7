// Stand-in for Minecraft 1.16 Language (yarn name): en_us.json of every fabric.mod.json id on the classpath.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class class_2477 {
    /**
     * Only these vanilla keys translate, and any other vanilla key comes back as the key itself,
     * where the game loads its full language table.
     */
    private static final String[] VANILLA = {"options.on", "ON", "options.off", "OFF", "gui.done", "Done", "gui.cancel", "Cancel",
            "gui.yes", "Yes", "gui.no", "No", "gui.back", "Back", "key.forward", "Walk Forwards", "key.jump", "Jump",
            "key.sneak", "Sneak", "key.inventory", "Open/Close Inventory", "key.keyboard.space", "Space", "key.keyboard.left.shift", "Left Shift"};
    private static volatile class_2477 instance = new class_2477();
    private final Map<String, String> translations = new HashMap<>();

    private class_2477() {
        for (int i = 0; i < VANILLA.length; i += 2) translations.put(VANILLA[i], VANILLA[i + 1]);
        ClassLoader loader = class_2477.class.getClassLoader();
        try {
            for (URL mod : Collections.list(loader.getResources("fabric.mod.json"))) {
                InputStream lang = loader.getResourceAsStream("assets/" + read(mod.openStream()).get("id").getAsString() + "/lang/en_us.json");
                if (lang != null) for (Map.Entry<String, JsonElement> e : read(lang).entrySet()) translations.put(e.getKey(), e.getValue().getAsString());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonObject read(InputStream in) throws IOException {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    static void reload() { instance = new class_2477(); }

    public static class_2477 method_10517() { return instance; }

    public String method_4679(String key) { return translations.getOrDefault(key, key); }
}
