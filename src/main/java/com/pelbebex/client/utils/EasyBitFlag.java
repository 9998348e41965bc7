/*
 * Packs booleans into an int and reads them back by index: of(true, false, true) gives 1 + 4 = 5,
 * and includeValue(2) on 5 is true. Only indexes 0 to 31 are distinct, because Java shifts an int
 * by the index modulo 32.
 */
package com.pelbebex.client.utils;

/**
 * Booleans packed into one int, value i in bit i.
 */
public class EasyBitFlag {
    private final int flagValue;

    public EasyBitFlag(int flagValue) {
        this.flagValue = flagValue;
    }

    public static EasyBitFlag of(boolean... values) {
        int flagValue = 0;
        for (int i = 0; i < values.length; i++) {
            if (values[i]) flagValue |= 1 << i;
        }
        return new EasyBitFlag(flagValue);
    }

    public boolean includeValue(int index) {
        return (flagValue & (1 << index)) != 0;
    }

    public int getFlagValue() {
        return flagValue;
    }
}
