// Stand-in for Minecraft 1.16 Registry (yarn name): ids to entries, no raw ids or codecs.
package net.minecraft;

public abstract class class_2378<T> {
    public static final class_5321<class_2378<Object>> field_25095 = new class_5321<>(), field_25114 = new class_5321<>(), field_26374 = new class_5321<>();
    public static final class_2348<class_1792> field_11142 = new class_2348<>(new class_2960("air"));
    // reading an item loads Items, so ITEM is filled before anyone reads it
    private static final Object ITEMS = class_1802.field_8162;

    public abstract T method_10223(class_2960 id);
    public abstract class_2960 method_10221(T entry);

    @SuppressWarnings("unchecked")
    public static <T> T method_10226(class_2378<? super T> registry, String id, T entry) {
        ((class_2385<T>) registry).add(new class_2960(id), entry);
        return entry;
    }
}
