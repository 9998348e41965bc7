/*
 * Converts between a UUID and its dashless form: toString drops the four dashes, and fromString
 * reads the first 16 hex digits as the high half and the next 16 as the low half.
 */
package com.pelbebex.client.utils;

import java.util.UUID;

/**
 * UUIDs as the server writes them: 32 hex digits without dashes.
 */
public class UUIDUtils {
    public static String toString(UUID uuid) {
        return uuid.toString().replace("-", "");
    }

    public static UUID fromString(String uuid) {
        // Text shorter than 32 characters throws from substring; characters after the 32nd are
        // ignored.
        return new UUID(Long.parseUnsignedLong(uuid.substring(0, 16), 16), Long.parseUnsignedLong(uuid.substring(16, 32), 16));
    }
}
