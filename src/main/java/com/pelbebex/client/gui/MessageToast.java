/*
 * Draws a fixed 160 by 32 box with the message at offset (7, 12) on every render call, and answers
 * field_2210 until the elapsed value reaches 5000, then field_2209.
 */
package com.pelbebex.client.gui;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_368;
import net.minecraft.class_374;
import net.minecraft.class_4587;

/**
 * A toast with one line of text that hides itself after five seconds.
 */
public class MessageToast implements class_368 {
    private final String message;

    public MessageToast(String message) {
        this.message = message;
    }

    @Override
    public class_368.class_369 method_1986(class_4587 matrices, class_374 manager, long startTime) {
        class_332.method_25294(matrices, 0, 0, 160, 32, 0xE0000000);
        class_310.method_1551().field_1772.method_1729(matrices, this.message, 7, 12, 0xFFFFFF);
        return startTime >= 5000L ? class_368.class_369.field_2209 : class_368.class_369.field_2210;
    }
}
