// Stand-in for Minecraft 1.16 Formatting (yarn name): the constants the mod uses.
package net.minecraft;

public enum class_124 {
    field_1054, field_1061, field_1067, field_1075
}
