// Stand-in for Minecraft 1.16 Toast (yarn name).
package net.minecraft;

public interface class_368 {
    class_369 method_1986(class_4587 matrices, class_374 manager, long startTime);

    enum class_369 {
        field_2210, field_2209
    }
}
