/*
 * Passes every argument straight to the class_4185 constructors, so the caller chooses the height
 * as freely as the width; the second form adds a tooltip supplier.
 */
package com.pelbebex.client.gui.widget;

import net.minecraft.class_2561;
import net.minecraft.class_4185;

/**
 * A button of any size, for rows whose buttons are smaller than the usual 20 pixels.
 */
public class FreeSizeButtonWidget extends class_4185 {
    public FreeSizeButtonWidget(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
        super(x, y, width, height, message, onPress);
    }

    public FreeSizeButtonWidget(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_5316 tooltipSupplier) {
        super(x, y, width, height, message, onPress, tooltipSupplier);
    }
}
