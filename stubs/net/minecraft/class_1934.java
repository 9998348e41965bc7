// Stand-in for Minecraft 1.16 GameMode (yarn name).
package net.minecraft;

public enum class_1934 {
    /**
     * Two constants; the game's enum has more.
     */
    field_9215, field_9219
}
