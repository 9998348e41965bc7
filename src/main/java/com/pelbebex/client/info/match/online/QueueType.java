/*
 * Names the queues; getText builds a class_2588 from projectelo.queue_type and the lower-cased
 * name, and next cycles from RANKED to CASUAL and back.
 */
package com.pelbebex.client.info.match.online;

import com.pelbebex.client.utils.EnumUtils;

import net.minecraft.class_2561;
import net.minecraft.class_2588;

public enum QueueType {
    RANKED, CASUAL;

    public class_2561 getText() {
        return new class_2588("projectelo.queue_type." + name().toLowerCase());
    }

    public QueueType next() {
        return EnumUtils.next(this);
    }
}
