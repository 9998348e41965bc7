// Stand-in for Minecraft 1.16 Element (yarn name): input callbacks, all ignored by default.
package net.minecraft;

/**
 * Has no mouse wheel, typing or focus-cycling callbacks, which the game's interface declares.
 */
public interface class_364 {
    default boolean method_25402(double mouseX, double mouseY, int button) { return false; }
    default boolean method_25406(double mouseX, double mouseY, int button) { return false; }
    default boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) { return false; }
    default boolean method_25404(int keyCode, int scanCode, int modifiers) { return false; }
    default boolean method_16803(int keyCode, int scanCode, int modifiers) { return false; }
    default boolean method_25405(double mouseX, double mouseY) { return false; }
}
