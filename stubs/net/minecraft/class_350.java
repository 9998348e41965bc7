// Stand-in for Minecraft 1.16 EntryListWidget (yarn name): rows, scrolling and click routing; draws only its rows.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class class_350<E extends class_350.class_351<E>> extends class_362 implements class_4068 {
    // field_22741 (itemHeight) is final in the game; the mod's access widener makes it mutable
    protected int field_22741, field_22742, field_19085, field_19086, field_19087, field_19088;
    private final List<E> entries = new ArrayList<>();
    private double scrollAmount;

    public class_350(class_310 client, int width, int height, int top, int bottom, int itemHeight) {
        field_22742 = width;
        field_19085 = top;
        field_19086 = bottom;
        field_22741 = itemHeight;
        field_19087 = width;
    }

    public final List<E> method_25396() { return entries; }

    protected int method_25321(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    protected void method_25314(Collection<E> newEntries) {
        entries.clear();
        entries.addAll(newEntries);
    }

    public double method_25341() { return scrollAmount; }

    /**
     * Direct calls are the only way to scroll here, while the game also scrolls on the mouse wheel
     * and on scrollbar drags.
     */
    public void method_25307(double amount) {
        scrollAmount = class_3532.method_15350(amount, 0, Math.max(0, entries.size() * field_22741 - (field_19086 - field_19085 - 4)));
    }

    public int method_25322() { return 220; }
    public int method_25342() { return field_19088 + field_22742 / 2 - method_25322() / 2 + 2; }
    /**
     * No header height is added here, while the game offsets rows and the scroll limit by it.
     */
    private int rowTop(int index) { return field_19085 + 4 - (int) scrollAmount + index * field_22741; }

    protected final E method_25308(double x, double y) {
        int half = method_25322() / 2, center = field_19088 + field_22742 / 2;
        int offset = class_3532.method_15357(y - field_19085) + (int) scrollAmount - 4, index = offset / field_22741;
        // There is no scrollbar here, so clicks in its column are not rejected the way the game
        // rejects them.
        return x >= center - half && x <= center + half && offset >= 0 && index < entries.size() ? entries.get(index) : null;
    }

    public boolean method_25405(double x, double y) { return y >= field_19085 && y <= field_19086 && x >= field_19088 && x <= field_19087; }

    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        E hovered = method_25405(mouseX, mouseY) ? method_25308(mouseX, mouseY) : null;
        for (int i = 0; i < entries.size(); i++) {
            int top = rowTop(i);
            if (top + field_22741 < field_19085 || top > field_19086) continue;
            E entry = entries.get(i);
            entry.method_25343(matrices, i, top, method_25342(), method_25322(), field_22741 - 4, mouseX, mouseY, entry == hovered, delta);
        }
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!method_25405(mouseX, mouseY)) return false;
        E entry = method_25308(mouseX, mouseY);
        if (entry == null || !entry.method_25402(mouseX, mouseY, button)) return false;
        method_25395(entry);
        method_25398(true);
        return true;
    }

    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (method_25399() != null) method_25399().method_25406(mouseX, mouseY, button);
        return false;
    }

    public abstract static class class_351<E extends class_351<E>> implements class_364 {
        public abstract void method_25343(class_4587 matrices, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float delta);
    }
}
