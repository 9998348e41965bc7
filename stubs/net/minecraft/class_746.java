// Stand-in for Minecraft 1.16 ClientPlayerEntity (yarn name).
package net.minecraft;

public class class_746 extends class_742 {
}
