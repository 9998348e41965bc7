/*
 * Lists the streaming choices; getText builds a class_2588 from projectelo.stream_platform and the
 * lower-cased name, and next cycles from NONE to TWITCH and back.
 */
package com.pelbebex.client.info.player;

import com.pelbebex.client.utils.EnumUtils;

import net.minecraft.class_2561;
import net.minecraft.class_2588;

public enum StreamPlatform {
    NONE, TWITCH;

    public class_2561 getText() {
        return new class_2588("projectelo.stream_platform." + name().toLowerCase());
    }

    public StreamPlatform next() {
        return EnumUtils.next(this);
    }
}
