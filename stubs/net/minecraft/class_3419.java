// Stand-in for Minecraft 1.16 SoundCategory (yarn name): the categories the mod uses.
package net.minecraft;

public enum class_3419 {
    field_15245, field_15251
}
