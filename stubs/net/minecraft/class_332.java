// Stand-in for Minecraft 1.16 DrawableHelper (yarn name): fills and textures draw nothing, text goes to the TextRenderer.
package net.minecraft;

public abstract class class_332 {
    /**
     * Nothing is drawn here, while the game fills the rectangle with the color.
     */
    public static void method_25294(class_4587 matrices, int x1, int y1, int x2, int y2, int color) {
    }

    public static void method_25293(class_4587 matrices, int x, int y, int width, int height, float u, float v, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
    }

    public static void method_27534(class_4587 matrices, class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        textRenderer.method_30881(matrices, text, centerX - textRenderer.method_27525(text) / 2, y, color);
    }

    public static void method_25303(class_4587 matrices, class_327 textRenderer, String text, int x, int y, int color) {
        textRenderer.method_1720(matrices, text, x, y, color);
    }
}
