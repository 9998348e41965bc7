// Stand-in for Minecraft 1.16 SimpleRegistry (yarn name).
package net.minecraft;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

public class class_2370<T> extends class_2385<T> {
    private final BiMap<class_2960, T> entries = HashBiMap.create();

    void add(class_2960 id, T entry) { entries.put(id, entry); }
    public T method_10223(class_2960 id) { return entries.get(id); }
    public class_2960 method_10221(T entry) { return entries.inverse().get(entry); }
}
