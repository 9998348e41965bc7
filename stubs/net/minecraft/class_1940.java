// Stand-in for Minecraft 1.16 LevelInfo (yarn name): keeps its constructor arguments.
package net.minecraft;

public class class_1940 {
    /**
     * Fields are public here; the game's class keeps them behind getters.
     */
    public final String name;
    public final class_1934 gameMode;
    public final boolean hardcore, allowCommands;
    public final class_1267 difficulty;
    public final class_1928 gameRules;
    public final class_5359 dataPackSettings;

    public class_1940(String name, class_1934 gameMode, boolean hardcore, class_1267 difficulty, boolean allowCommands, class_1928 gameRules, class_5359 dataPackSettings) {
        this.name = name;
        this.gameMode = gameMode;
        this.hardcore = hardcore;
        this.difficulty = difficulty;
        this.allowCommands = allowCommands;
        this.gameRules = gameRules;
        this.dataPackSettings = dataPackSettings;
    }
}
