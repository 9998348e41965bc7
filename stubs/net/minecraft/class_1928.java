// Stand-in for Minecraft 1.16 GameRules (yarn name); no rules.
package net.minecraft;

public class class_1928 {
}
