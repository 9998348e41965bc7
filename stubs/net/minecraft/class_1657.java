// Stand-in for Minecraft 1.16 PlayerEntity (yarn name): inventory and experience level only.
package net.minecraft;

public abstract class class_1657 {
    public final class_1661 field_7514 = new class_1661();
    public int field_7520;
}
