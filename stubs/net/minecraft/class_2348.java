// Stand-in for Minecraft 1.16 DefaultedRegistry (yarn name): unknown ids and entries fall back to the default.
package net.minecraft;

public class class_2348<T> extends class_2370<T> {
    private final class_2960 defaultId;

    class_2348(class_2960 defaultId) { this.defaultId = defaultId; }

    public T method_10223(class_2960 id) {
        T entry = super.method_10223(id);
        return entry != null ? entry : super.method_10223(defaultId);
    }

    public class_2960 method_10221(T entry) {
        class_2960 id = super.method_10221(entry);
        return id != null ? id : defaultId;
    }
}
