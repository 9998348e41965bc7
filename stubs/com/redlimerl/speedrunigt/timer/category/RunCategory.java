// Stand-in for SpeedRunIGT's RunCategory: categories registered by id.
package com.redlimerl.speedrunigt.timer.category;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RunCategory {
    private static final Map<String, RunCategory> CATEGORIES = new ConcurrentHashMap<>();
    private final String id;

    private RunCategory(String id) { this.id = id; }
    public String getID() { return id; }
    public static RunCategory getCategory(String id) { return CATEGORIES.computeIfAbsent(id, RunCategory::new); }
}
