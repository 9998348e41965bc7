// Stand-in for Minecraft 1.16 ArmorMaterials (yarn name): the materials the mod looks for.
package net.minecraft;

public enum class_1740 implements class_1741 {
    field_21977
}
