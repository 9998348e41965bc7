// Stand-in for Minecraft 1.16 MatrixStack (yarn name); nothing is transformed.
package net.minecraft;

public class class_4587 {
}
