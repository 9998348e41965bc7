// Stand-in for Minecraft 1.16 Difficulty (yarn name).
package net.minecraft;

public enum class_1267 {
    /**
     * One constant; the game's enum has four.
     */
    field_5802
}
