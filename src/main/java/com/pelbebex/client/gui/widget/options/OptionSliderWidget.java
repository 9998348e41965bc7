/*
 * Maps the slider's stored fraction in field_22753 onto the range min..max. The constructor turns
 * the starting value into that fraction; on each change the fraction is turned back into a real
 * value and handed to the consumer, and the label supplier is read again. The optional description
 * is shown through OptionButtonWidget's tooltip helper.
 */
package com.pelbebex.client.gui.widget.options;

import java.util.Collections;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_2561;
import net.minecraft.class_357;
import net.minecraft.class_4587;

/**
 * A slider over min..max: each change hands the value to the consumer and reads the label again.
 */
public class OptionSliderWidget extends class_357 {
    private final Supplier<class_2561> label;
    private final Consumer<Double> consumer;
    private final double min;
    private final double max;
    private final class_2561 description;

    public OptionSliderWidget(Supplier<class_2561> label, Consumer<Double> consumer, double value, double min, double max) {
        this(label, consumer, value, min, max, null);
    }

    public OptionSliderWidget(Supplier<class_2561> label, Consumer<Double> consumer, double value, double min, double max, class_2561 description) {
        // Value to fraction: value 5 in the range 0..20 gives (5 - 0) / 20 = 0.25. min and max
        // must differ, or the fraction is not a finite number.
        super(0, 0, 0, 20, label.get(), (value - min) / (max - min));
        this.label = label;
        this.consumer = consumer;
        this.min = min;
        this.max = max;
        this.description = description;
    }

    @Override
    protected void method_25346() {
        // Reads the label supplier again instead of formatting the fraction, so the text is
        // whatever the supplier builds from the current state.
        this.method_25355(this.label.get());
    }

    @Override
    protected void method_25344() {
        // Fraction back to value: 0.25 in the range 0..20 gives 0 + 0.25 * 20 = 5.
        this.consumer.accept(this.min + this.field_22753 * (this.max - this.min));
    }

    // the arrow keys move the slider when pressed; their release ends one step
    @Override
    public boolean method_16803(int keyCode, int scanCode, int modifiers) {
        return keyCode == 262 || keyCode == 263;
    }

    @Override
    public void method_25352(class_4587 matrices, int mouseX, int mouseY) {
        // The single description is wrapped in a list for the shared helper; without a
        // description, no tooltip appears.
        if (this.description != null) OptionButtonWidget.drawDescription(matrices, Collections.singletonList(this.description), mouseX, mouseY);
    }
}
