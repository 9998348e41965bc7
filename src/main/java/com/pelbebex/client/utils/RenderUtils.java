/*
 * Holds text drawing helpers; the outline passes come first because later draws cover earlier
 * ones.
 */
package com.pelbebex.client.utils;

import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_4587;

public class RenderUtils {
    /**
     * Draws the text over a black copy of it shifted one pixel each way, so it reads on any
     * background.
     */
    public static void drawOutlineText(class_327 textRenderer, class_4587 matrices, class_2561 text, int x, int y) {
        // the plain string, since the text's own color would win over black
        String outline = text.getString();
        textRenderer.method_1729(matrices, outline, x - 1, y, 0);
        textRenderer.method_1729(matrices, outline, x + 1, y, 0);
        textRenderer.method_1729(matrices, outline, x, y - 1, 0);
        textRenderer.method_1729(matrices, outline, x, y + 1, 0);
        // Drawn last, at the unshifted position, so the styled text covers the middle of the four
        // offset copies.
        textRenderer.method_30883(matrices, text, x, y, 0xFFFFFF);
    }
}
