// Stand-in for SpeedRunIGT's SpeedRunOption: option values kept in memory.
package com.redlimerl.speedrunigt.option;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.class_2960;

public class SpeedRunOption {
    private static final Map<class_2960, Object> VALUES = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> T getOption(OptionArgument<T> option) {
        return (T) VALUES.getOrDefault(option.getKey(), option.getDefaultValue());
    }

    public static <T> void setOption(OptionArgument<T> option, T value) {
        VALUES.put(option.getKey(), value);
    }
}
