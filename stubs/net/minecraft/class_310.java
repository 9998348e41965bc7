// Stand-in for Minecraft 1.16 MinecraftClient (yarn name): no window or network; records what it is asked to do, a new world only gives a fresh player.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

public class class_310 extends class_4093 {
    private static class_310 instance;
    public final List<class_1940> createdWorlds = new ArrayList<>();
    public final class_327 field_1772 = new class_327();
    public final class_315 field_1690 = new class_315();
    public class_437 field_1755;
    public class_746 field_1724;
    public class_636 field_1761 = new class_636();
    private final class_374 toastManager = new class_374();
    private final class_1060 textureManager = new class_1060();
    private final class_1144 soundManager = new class_1144();
    private final class_1041 window = new class_1041();
    private final class_320 session;

    private class_310() {
        String name = System.getProperty("pelbebex.username", "Player");
        String uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        session = new class_320(name, System.getProperty("pelbebex.uuid", uuid));
    }

    public static synchronized class_310 method_1551() {
        if (instance == null) instance = new class_310();
        return instance;
    }

    /**
     * Null just clears the screen; the game puts up the title screen when no world is loaded.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }

    public class_374 method_1566() { return toastManager; }
    public class_1060 method_1531() { return textureManager; }
    public class_1144 method_1483() { return soundManager; }
    public class_320 method_1548() { return session; }

    public CompletableFuture<Void> method_1521() {
        class_2477.reload();
        return CompletableFuture.completedFuture(null);
    }

    public void method_29607(String worldName, class_1940 levelInfo, class_5455.class_5457 registryManager, class_5285 generatorOptions) {
        createdWorlds.add(levelInfo);
        // joining the new world gives a fresh player in the world's game mode
        field_1724 = new class_746();
        field_1761.method_2907(levelInfo.gameMode);
    }
}
