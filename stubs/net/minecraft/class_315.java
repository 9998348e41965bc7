// Stand-in for Minecraft 1.16 GameOptions (yarn name): sound volumes and a few key bindings, kept in memory.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_315 {
    /**
     * Only four bindings are listed here, while the game's array holds every key binding.
     */
    public final class_304[] field_1839 = {new class_304("key.forward", 87, "key.categories.movement"), new class_304("key.jump", 32, "key.categories.movement"),
            new class_304("key.sneak", 340, "key.categories.movement"), new class_304("key.inventory", 69, "key.categories.inventory")};
    private final Map<class_3419, Float> volumes = new EnumMap<>(class_3419.class);

    public float method_1630(class_3419 category) { return volumes.getOrDefault(category, 1.0F); }
    public void method_1624(class_3419 category, float volume) { volumes.put(category, volume); }

    public void method_1641(class_304 binding, class_3675.class_306 key) { binding.method_1422(key); }
}
