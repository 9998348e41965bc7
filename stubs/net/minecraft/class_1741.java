// Stand-in for Minecraft 1.16 ArmorMaterial (yarn name).
package net.minecraft;

/**
 * No members; the game's interface declares armor getters.
 */
public interface class_1741 {
}
