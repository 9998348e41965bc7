// Stand-in for Minecraft 1.16 GeneratorOptions (yarn name); generates nothing.
package net.minecraft;

public class class_5285 {
    private class_5285() {}

    public static class_5285 method_28009(class_2378<?> dimensionTypes, class_2378<?> biomes, class_2378<?> chunkGeneratorSettings) {
        return new class_5285();
    }
}
