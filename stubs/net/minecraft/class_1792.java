// Stand-in for Minecraft 1.16 Item (yarn name): identity only; its id lives in Registry.ITEM.
package net.minecraft;

public class class_1792 implements class_1935 {
    public class_1792 method_8389() { return this; }
}
