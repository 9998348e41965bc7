// Stand-in for Minecraft 1.16 ReentrantThreadExecutor (yarn name).
package net.minecraft;

public abstract class class_4093 extends class_1255 {
}
