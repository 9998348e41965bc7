// Stand-in for Minecraft 1.16 Screen (yarn name); no rendering, keyboard state kept for hasShiftDown.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class class_437 extends class_362 implements class_4893, class_4068 {
    private static final Set<Integer> HELD_KEYS = ConcurrentHashMap.newKeySet();
    protected final class_2561 field_22785;
    protected final List<class_364> field_22786 = new ArrayList<>();
    protected final List<class_339> field_22791 = new ArrayList<>();
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789, field_22790;

    protected class_437(class_2561 title) { field_22785 = title; }

    public void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        field_22791.clear();
        field_22786.clear();
        method_25395(null);
        method_25426();
    }

    protected void method_25426() {}

    protected <T extends class_339> T method_25411(T button) {
        field_22791.add(button);
        return method_25429(button);
    }

    protected <T extends class_364> T method_25429(T child) {
        field_22786.add(child);
        return child;
    }

    public List<? extends class_364> method_25396() { return field_22786; }

    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        for (class_339 button : field_22791) button.method_25394(matrices, mouseX, mouseY, delta);
    }

    public void method_25420(class_4587 matrices) {}
    public void method_25393() {}
    public void method_25419() { field_22787.method_1507(null); }
    public boolean method_25422() { return true; }

    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        HELD_KEYS.add(keyCode);
        if (keyCode == 256 && method_25422()) {
            method_25419();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    public boolean method_16803(int keyCode, int scanCode, int modifiers) {
        HELD_KEYS.remove(keyCode);
        return super.method_16803(keyCode, scanCode, modifiers);
    }

    /**
     * Sees only keys passed through some screen's key events, while the game reads the window's
     * live key state.
     */
    public static boolean method_25442() { return HELD_KEYS.contains(340) || HELD_KEYS.contains(344); }

    public void method_25417(class_4587 matrices, List<? extends class_5481> lines, int x, int y) {
        // Lines are never moved back onto the screen here, while the game shifts tooltips that
        // would run past the right or bottom edge.
        for (int i = 0; i < lines.size(); i++) field_22793.method_27517(matrices, lines.get(i), x + 12, y - 12 + i * 10 + (i > 0 ? 2 : 0), -1);
    }
}
