// Stand-in for Minecraft 1.16 MathHelper (yarn name).
package net.minecraft;

public class class_3532 {
    public static int method_15375(float value) { return (int) Math.floor(value); }
    public static int method_15357(double value) { return (int) Math.floor(value); }
    public static double method_15350(double value, double min, double max) { return value < min ? min : Math.min(value, max); }
}
