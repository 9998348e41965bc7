/*
 * Wraps each button in a list row so the list can scroll it. A button keeps no fixed place: every
 * time its row is rendered, the row moves the button to the row's x and y and stretches it to the
 * row width before drawing it. addButtonEntry appends a row and returns the same button, so
 * callers can keep a typed reference. getHoveredButton maps a mouse position to the button of the
 * row under it.
 */
package com.pelbebex.client.gui.widget;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_4265;
import net.minecraft.class_4587;

/**
 * A scrolling list with one button a row; each row's button gets the row's position and width when
 * the row is rendered.
 */
public class ButtonLikeListWidget extends class_4265<ButtonLikeListWidget.ButtonEntry> {
    // true shades the row under the mouse
    private final boolean highlightHovered;

    public ButtonLikeListWidget(class_310 client, int width, int height, int top, int bottom, int itemHeight, boolean highlightHovered) {
        super(client, width, height, top, bottom, itemHeight);
        this.highlightHovered = highlightHovered;
    }

    /**
     * Returns its argument unchanged as T, so a caller can add a button such as a
     * FreeSizeButtonWidget and keep the typed reference in one expression.
     */
    public <T extends class_339> T addButtonEntry(T button) {
        this.method_25321(new ButtonEntry(button));
        return button;
    }

    public Optional<class_339> getHoveredButton(double mouseX, double mouseY) {
        // Checked first, so a point outside the list's bounds always gives empty; inside the
        // bounds, a null row from the lookup also gives empty through ofNullable.
        if (!this.method_25405(mouseX, mouseY)) return Optional.empty();
        return Optional.ofNullable(this.method_25308(mouseX, mouseY)).map(entry -> entry.button);
    }

    public class ButtonEntry extends class_4265.class_4266<ButtonEntry> {
        private final class_339 button;

        ButtonEntry(class_339 button) {
            this.button = button;
        }

        @Override
        public List<? extends class_364> method_25396() {
            // Exposes the wrapped button as the row's one and only child element.
            return Collections.singletonList(this.button);
        }

        @Override
        public void method_25343(class_4587 matrices, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta) {
            // When highlighting is on, the shade reaches 2 pixels past the row on every side: a
            // row at x=10, y=40, width 200, height 20 is shaded from 8 to 212 across and from 38
            // to 62 down.
            if (hovered && ButtonLikeListWidget.this.highlightHovered) class_332.method_25294(matrices, x - 2, y - 2, x + entryWidth + 2, y + entryHeight + 2, 0x40FFFFFF);
            // Position and width are overwritten on every render, so any values set on the button
            // beforehand are lost, and between renders the button holds the last row position it
            // was drawn at.
            this.button.field_22760 = x;
            this.button.field_22761 = y;
            this.button.method_25358(entryWidth);
            this.button.method_25394(matrices, mouseX, mouseY, tickDelta);
        }
    }
}
