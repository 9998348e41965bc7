// Stand-in for Minecraft 1.16 AbstractParentElement (yarn name): focus and drag state.
package net.minecraft;

public abstract class class_362 extends class_332 implements class_4069 {
    private class_364 focused;
    private boolean dragging;

    public class_364 method_25399() { return focused; }
    public void method_25395(class_364 focused) { this.focused = focused; }
    public boolean method_25397() { return dragging; }
    public void method_25398(boolean dragging) { this.dragging = dragging; }
}
