/*
 * Keeps the id of the mod's shared GUI texture, in the projectelo namespace, for code that draws
 * from it.
 */
package com.pelbebex.client.utils;

import net.minecraft.class_2960;

public class TextureUtils {
    // a 128x128 sheet of the mod's GUI icons
    public static final class_2960 DEFAULT_GUI_TEXTURE = new class_2960("projectelo", "textures/gui/default_gui.png");
}
