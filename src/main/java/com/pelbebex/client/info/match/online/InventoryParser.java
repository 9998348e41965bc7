/*
 * Turns a JSON object of item ids and counts into a map from registered items to counts, looking
 * up each id in class_2378.field_11142 and checking the match in both directions.
 */
package com.pelbebex.client.info.match.online;

import com.google.common.collect.Maps;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelbebex.client.PelbeBexClient;

import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;

public class InventoryParser {
    /**
     * Reads a JSON object of item id to count, e.g. {"minecraft:iron_hoe":1}; unknown ids are skipped.
     */
    public static Map<class_1792, Integer> fromString(String data) {
        Map<class_1792, Integer> inventory = Maps.newHashMap();
        // Malformed JSON, or a top level that is not an object, makes Gson throw here; nothing is
        // caught, so the error reaches the caller.
        for (Map.Entry<String, JsonElement> entry : PelbeBexClient.GSON.fromJson(data, JsonObject.class).entrySet()) {
            class_2960 id = new class_2960(entry.getKey());
            class_1792 item = class_2378.field_11142.method_10223(id);
            // An item is kept only when its own registry id equals the id requested, so a lookup
            // that returns some other item for an unknown id adds nothing.
            if (item != null && id.equals(class_2378.field_11142.method_10221(item))) {
                // A count that is not a number makes getAsInt throw.
                inventory.put(item, entry.getValue().getAsInt());
            }
        }
        return inventory;
    }
}
