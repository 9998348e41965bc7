// Stand-in for Minecraft 1.16 MutableRegistry (yarn name).
package net.minecraft;

public abstract class class_2385<T> extends class_2378<T> {
    abstract void add(class_2960 id, T entry);
}
