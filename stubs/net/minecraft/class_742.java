// Stand-in for Minecraft 1.16 AbstractClientPlayerEntity (yarn name).
package net.minecraft;

public abstract class class_742 extends class_1657 {
}
