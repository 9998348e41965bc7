// Stand-in for Minecraft 1.16 SliderWidget (yarn name): value 0..1 from clicks, drags and arrow keys.
package net.minecraft;

public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        field_22753 = value;
    }

    protected abstract void method_25346();
    protected abstract void method_25344();

    /**
     * Releasing the slider plays no sound here, while the game plays the click sound on release.
     */
    public void method_25348(double mouseX, double mouseY) { method_25345(mouseX); }
    protected void method_25349(double mouseX, double mouseY, double deltaX, double deltaY) { method_25345(mouseX); }

    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 263 || keyCode == 262) method_25347(field_22753 + (keyCode == 263 ? -1.0 : 1.0) / (field_22758 - 8));
        return false;
    }

    private void method_25345(double mouseX) { method_25347((mouseX - (field_22760 + 4)) / (field_22758 - 8)); }

    private void method_25347(double value) {
        double old = field_22753;
        field_22753 = class_3532.method_15350(value, 0.0, 1.0);
        if (old != field_22753) method_25344();
        method_25346();
    }
}
