package com.pelbebex.client.gui.widget.options;

import com.pelbebex.client.gui.screen.RankedScreen;

import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;

/**
 * An option toggle: the label is read again after every press, and the description is the
 * tooltip.
 */
public class OptionButtonWidget extends class_4185 {
    private final Supplier<class_2561> label;
    private final Supplier<List<class_2561>> description;
    private final int wrapWidth;

    public OptionButtonWidget(Supplier<class_2561> label, class_4241 onPress) {
        this(label, onPress, null, 0);
    }

    public OptionButtonWidget(Supplier<class_2561> label, class_4241 onPress, class_2561 description) {
        this(label, onPress, () -> Collections.singletonList(description), 200);
    }

    public OptionButtonWidget(Supplier<class_2561> label, class_4241 onPress, Supplier<List<class_2561>> description) {
        this(label, onPress, description, 200);
    }

    private OptionButtonWidget(Supplier<class_2561> label, class_4241 onPress, Supplier<List<class_2561>> description, int wrapWidth) {
        super(0, 0, 0, 20, label.get(), onPress);
        this.label = label;
        this.description = description;
        this.wrapWidth = wrapWidth;
    }

    @Override
    public void method_25306() {
        super.method_25306();
        this.method_25355(this.label.get());
    }

    @Override
    public void method_25352(class_4587 matrices, int mouseX, int mouseY) {
        showDescription(this.description == null ? null : this.description.get(), this.wrapWidth);
    }

    static void showDescription(List<class_2561> lines, int wrapWidth) {
        class_437 screen = class_310.method_1551().field_1755;
        if (lines != null && screen instanceof RankedScreen) ((RankedScreen) screen).setTooltip(lines, wrapWidth);
    }
}
