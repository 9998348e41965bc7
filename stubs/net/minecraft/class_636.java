// Stand-in for Minecraft 1.16 ClientPlayerInteractionManager (yarn name): the game mode only.
package net.minecraft;

public class class_636 {
    private class_1934 gameMode = class_1934.field_9215;

    /**
     * Only stores the mode, while the game also applies that mode's abilities to the player.
     */
    public void method_2907(class_1934 gameMode) { this.gameMode = gameMode; }
    public class_1934 method_2920() { return gameMode; }
}
