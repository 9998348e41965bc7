/*
 * Finds the next constant by ordinal: in a three-constant enum, the last one (ordinal 2) gives (2
 * + 1) % 3 = 0.
 */
package com.pelbebex.client.utils;

public class EnumUtils {
    /**
     * The following constant, wrapping round to the first.
     */
    public static <E extends Enum<E>> E next(E value) {
        // getDeclaringClass, so constants with their own bodies still give the enum's full list.
        E[] values = value.getDeclaringClass().getEnumConstants();
        return values[(value.ordinal() + 1) % values.length];
    }
}
