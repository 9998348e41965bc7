/*
 * Reads match settings as bits chosen by Type ordinal: DISABLE_RESET is bit 0 and IGT_MODE is bit
 * 1, so a value of 2 enables only IGT_MODE.
 */
package com.pelbebex.client.info.match.online;

import com.pelbebex.client.utils.EasyBitFlag;

public class MatchFlag extends EasyBitFlag {
    public MatchFlag(int flagValue) {
        super(flagValue);
    }

    public boolean isEnableFlag(Type type) {
        return includeValue(type.ordinal());
    }

    public enum Type {
        DISABLE_RESET, IGT_MODE
    }
}
