// Stand-in for Minecraft 1.16 AbstractButtonWidget (yarn name): bounds, state and mouse handling; draws only its label.
package net.minecraft;

public abstract class class_339 extends class_332 implements class_4068, class_364 {
    public int field_22760, field_22761;
    protected int field_22758, field_22759;
    public boolean field_22763 = true, field_22764 = true;
    protected boolean field_22762;
    private class_2561 message;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        field_22760 = x;
        field_22761 = y;
        field_22758 = width;
        field_22759 = height;
        this.message = message;
    }

    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        if (!field_22764) return;
        field_22762 = mouseX >= field_22760 && mouseY >= field_22761 && mouseX < field_22760 + field_22758 && mouseY < field_22761 + field_22759;
        method_25359(matrices, mouseX, mouseY, delta);
    }

    public void method_25359(class_4587 matrices, int mouseX, int mouseY, float delta) {
        method_27534(matrices, class_310.method_1551().field_1772, message, field_22760 + field_22758 / 2, field_22761 + (field_22759 - 8) / 2, field_22763 ? 0xFFFFFF : 0xA0A0A0);
    }

    public void method_25352(class_4587 matrices, int mouseX, int mouseY) {}
    public void method_25348(double mouseX, double mouseY) {}
    public void method_25357(double mouseX, double mouseY) {}
    protected void method_25349(double mouseX, double mouseY, double deltaX, double deltaY) {}

    /**
     * No click sound plays here, while the game plays the button press sound before calling
     * onClick.
     */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button != 0 || !method_25405(mouseX, mouseY)) return false;
        method_25348(mouseX, mouseY);
        return true;
    }

    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (button != 0) return false;
        method_25357(mouseX, mouseY);
        return true;
    }

    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (button != 0) return false;
        method_25349(mouseX, mouseY, deltaX, deltaY);
        return true;
    }

    public boolean method_25405(double mouseX, double mouseY) {
        return field_22763 && field_22764 && mouseX >= field_22760 && mouseY >= field_22761 && mouseX < field_22760 + field_22758 && mouseY < field_22761 + field_22759;
    }

    /**
     * Only mouse hover counts here, while the game also reports a keyboard-focused widget as
     * hovered.
     */
    public boolean method_25367() { return field_22762; }
    public void method_25355(class_2561 message) { this.message = message; }
    public void method_25358(int width) { field_22758 = width; }
    public int method_25368() { return field_22758; }
    public int method_25364() { return field_22759; }
}
