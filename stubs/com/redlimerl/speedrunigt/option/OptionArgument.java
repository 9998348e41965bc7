// Stand-in for SpeedRunIGT's OptionArgument: an option key with its default value.
package com.redlimerl.speedrunigt.option;

import net.minecraft.class_2960;

public class OptionArgument<T> {
    private final class_2960 key;
    private final T defaultValue;

    public OptionArgument(class_2960 key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public class_2960 getKey() { return key; }
    public T getDefaultValue() { return defaultValue; }
}
