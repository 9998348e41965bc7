/*
 * Builds a toggle with a fixed height whose text comes from a supplier, read once in the
 * constructor and again after each press, so the label follows whatever state onPress changed. A
 * description, when given, is wrapped at 200 pixels and drawn as the current screen's tooltip
 * through a static helper that OptionSliderWidget also uses. Width and position start at zero and
 * are left for the containing list to set, as ButtonLikeListWidget does.
 */
package com.pelbebex.client.gui.widget.options;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_4587;
import net.minecraft.class_5481;

/**
 * An option toggle: the label is read again after every press, and the description is the
 * tooltip.
 */
public class OptionButtonWidget extends class_4185 {
    private final Supplier<class_2561> label;
    private final Supplier<List<class_2561>> description;

    public OptionButtonWidget(Supplier<class_2561> label, class_4241 onPress) {
        // The cast selects the supplier constructor; a null description means no tooltip is ever
        // drawn.
        this(label, onPress, (Supplier<List<class_2561>>) null);
    }

    public OptionButtonWidget(Supplier<class_2561> label, class_4241 onPress, class_2561 description) {
        // The single text is wrapped in a one-element list, which is built again on each call.
        this(label, onPress, () -> Collections.singletonList(description));
    }

    public OptionButtonWidget(Supplier<class_2561> label, class_4241 onPress, Supplier<List<class_2561>> description) {
        // x, y and width start at 0 and the height at 20; the first text comes from calling the
        // label supplier here.
        super(0, 0, 0, 20, label.get(), onPress);
        this.label = label;
        this.description = description;
    }

    @Override
    public void method_25306() {
        // The press action runs first, so the label read afterwards shows the state that action
        // just changed.
        super.method_25306();
        this.method_25355(this.label.get());
    }

    @Override
    public void method_25352(class_4587 matrices, int mouseX, int mouseY) {
        if (this.description != null) drawDescription(matrices, this.description.get(), mouseX, mouseY);
    }

    /**
     * Draws the lines, wrapped at 200 pixels, as a tooltip of the current screen.
     */
    static void drawDescription(class_4587 matrices, List<class_2561> lines, int mouseX, int mouseY) {
        class_310 client = class_310.method_1551();
        List<class_5481> wrapped = Lists.newArrayList();
        // Each line is wrapped on its own, so a long line becomes several tooltip rows while short
        // lines are never merged.
        for (class_2561 line : lines) wrapped.addAll(client.field_1772.method_1728(line, 200));
        // With no open screen, the tooltip is skipped without an error.
        if (client.field_1755 != null) client.field_1755.method_25417(matrices, wrapped, mouseX, mouseY);
    }
}
