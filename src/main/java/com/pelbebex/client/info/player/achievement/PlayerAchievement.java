/*
 * Gives Gson a target for an achievements array. LIST_TYPE_TOKEN carries the generic List element
 * type, which a plain class literal loses to erasure.
 */
package com.pelbebex.client.info.player.achievement;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * One {"id": text, "level": number} object from position 7 of a player array.
 */
public class PlayerAchievement {
    public static final Type LIST_TYPE_TOKEN = new TypeToken<List<PlayerAchievement>>() {}.getType();

    private String id;
    private int level;
}
