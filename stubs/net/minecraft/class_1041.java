// Stand-in for Minecraft 1.16 Window (yarn name): a fixed 640x360 scaled size.
package net.minecraft;

public class class_1041 {
    public int method_4486() { return 640; }
    public int method_4502() { return 360; }
}
