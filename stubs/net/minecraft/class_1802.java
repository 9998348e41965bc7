// Stand-in for Minecraft 1.16 Items (yarn name): a few items, registered in Registry.ITEM under their real ids.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1792()), field_8477 = register("diamond", new class_1792()),
            field_8620 = register("iron_ingot", new class_1792()), field_8229 = register("bread", new class_1792()),
            field_8609 = register("iron_hoe", new class_1792()), field_8367 = register("enchanted_golden_apple", new class_1792()),
            field_22020 = register("netherite_ingot", new class_1792()),
            field_22028 = register("netherite_chestplate", new class_1738(class_1740.field_21977));

    private static class_1792 register(String id, class_1792 item) { return class_2378.method_10226(class_2378.field_11142, id, item); }
}
