// Stand-in for Minecraft 1.16 ArmorItem (yarn name).
package net.minecraft;

public class class_1738 extends class_1792 {
    private final class_1741 material;

    /**
     * Material only; the game's constructor also takes slot and settings.
     */
    class_1738(class_1741 material) { this.material = material; }

    public class_1741 method_7686() { return material; }
}
