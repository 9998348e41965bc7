/*
 * Common base for the mod's screens: closing opens the parent, and a tooltip set by a widget
 * during rendering is drawn after super's rendering and then cleared, so it shows only in frames
 * where something sets it again. When several widgets set one in the same frame, the last call
 * wins.
 */
package com.pelbebex.client.gui.screen;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_5481;

/**
 * Base of the mod's screens: returns to its parent on close and draws one tooltip a frame, set by
 * widgets while they render and drawn after the screen's buttons.
 */
public class RankedScreen extends class_437 {
    public static final class_2561 TEXT_HIDE = new class_2588("projectelo.button.hide");
    public static final class_2561 TEXT_SHOW = new class_2588("projectelo.button.show");

    protected final class_437 parent;
    private List<class_5481> tooltip;

    public RankedScreen(class_437 parent, class_2561 title) {
        super(title);
        this.parent = parent;
    }

    public class_310 getClient() {
        return this.field_22787;
    }

    public void openScreen(class_437 screen) {
        this.field_22787.method_1507(screen);
    }

    @Override
    public void method_25419() {
        this.field_22787.method_1507(this.parent);
    }

    public static void drawCenteredTextWithShadow(class_4587 matrices, class_327 textRenderer, class_2561 text, int x, int y, int color) {
        method_27534(matrices, textRenderer, text, x, y, color);
    }

    public void setTooltip(class_2561 text) {
        // With Integer.MAX_VALUE as the width, the width never forces a line break.
        setTooltipWithWrap(text, Integer.MAX_VALUE);
    }

    public void setTooltipWithWrap(class_2561 text, int width) {
        // The text is split into lines with the screen's field_22793 when it is set, not when it
        // is drawn.
        this.tooltip = this.field_22793.method_1728(text, width);
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        super.method_25394(matrices, mouseX, mouseY, delta);
        if (this.tooltip == null) return;
        this.method_25417(matrices, this.tooltip, mouseX, mouseY);
        this.tooltip = null;
    }
}
