// Stand-in for Minecraft 1.16 TickableElement (yarn name).
package net.minecraft;

public interface class_4893 {
    void method_25393();
}
