// Stand-in for Minecraft 1.16 ItemStack (yarn name): an item and a count.
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    /**
     * Count stays fixed here, unlike the game's stack.
     */
    private final int count;

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public boolean method_7960() { return item == null || item == class_1802.field_8162 || count <= 0; }
    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }
}
