/*
 * Holds, in one instance, the cheat setting for the next match world, and makes that world on
 * request. A world is made only while an online match exists: resetWorld builds the level
 * settings, hands them to the client through method_29607, then lets the match's game mode set up
 * the shared InGameTimer. setEnableCheat must be called before resetWorld to take effect.
 */
package com.pelbebex.client.world;

import com.pelbebex.client.PelbeBexClient;
import com.redlimerl.speedrunigt.timer.InGameTimer;

import net.minecraft.class_1267;
import net.minecraft.class_1928;
import net.minecraft.class_1934;
import net.minecraft.class_1940;
import net.minecraft.class_2378;
import net.minecraft.class_310;
import net.minecraft.class_5285;
import net.minecraft.class_5359;
import net.minecraft.class_5455;

/**
 * Creates the worlds of the current match.
 */
public class WorldCreator {
    private static final WorldCreator INSTANCE = new WorldCreator();
    private boolean enableCheat = false;

    public static WorldCreator getInstance() {
        return INSTANCE;
    }

    public void setEnableCheat(boolean enableCheat) {
        this.enableCheat = enableCheat;
    }

    /**
     * Asks the client for a fresh survival world with cheats as set, then starts the match's timer
     * for it. Nothing happens without a match.
     */
    public void resetWorld() {
        PelbeBexClient.getOnlineMatch().ifPresent(match -> {
            // The millisecond stamp gives each reset its own world name, unless two resets fall in
            // the same millisecond.
            String name = "Match " + System.currentTimeMillis();
            class_5455.class_5457 registries = class_5455.method_30528();
            // enableCheat is read at this point, so a change made after the call affects only the
            // next world.
            class_1940 levelInfo = new class_1940(name, class_1934.field_9215, false, class_1267.field_5802, this.enableCheat, new class_1928(), class_5359.field_25393);
            class_310.method_1551().method_29607(name, levelInfo, registries, class_5285.method_28009(registries.method_30530(class_2378.field_25095), registries.method_30530(class_2378.field_25114), registries.method_30530(class_2378.field_26374)));
            // The game mode gets the shared timer and the match right after the world request,
            // within the same call, so the mode decides how timing starts.
            match.getOption().getGameMode().onTimerInitialize(InGameTimer.getInstance(), match);
        });
    }
}
