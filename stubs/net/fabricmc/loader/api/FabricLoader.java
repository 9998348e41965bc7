// Stand-in for Fabric Loader's FabricLoader: loaded mods from pelbebex.mods, game dir from pelbebex.gameDir.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() { return INSTANCE; }
    public boolean isModLoaded(String id) { return Arrays.asList(System.getProperty("pelbebex.mods", "").split("\\s*,\\s*")).contains(id); }
    public Path getGameDir() { return Paths.get(System.getProperty("pelbebex.gameDir", "run")); }
}
