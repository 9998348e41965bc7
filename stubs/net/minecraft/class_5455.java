// Stand-in for Minecraft 1.16 DynamicRegistryManager (yarn name): empty registries made on demand.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public abstract class class_5455 {
    public abstract <E> class_2385<E> method_30530(class_5321<? extends class_2378<E>> key);

    public static class_5457 method_30528() { return new class_5457(); }

    public static final class class_5457 extends class_5455 {
        private final Map<class_5321<?>, class_2385<?>> registries = new HashMap<>();

        @SuppressWarnings("unchecked")
        public <E> class_2385<E> method_30530(class_5321<? extends class_2378<E>> key) {
            // Unknown keys get a new empty registry; Minecraft throws IllegalStateException
            // instead.
            return (class_2385<E>) registries.computeIfAbsent(key, k -> new class_2370<E>());
        }
    }
}
