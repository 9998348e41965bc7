// Stand-in for Minecraft 1.16 KeyBinding (yarn name): a named binding to one key.
package net.minecraft;

public class class_304 {
    private final String translationKey;
    class_3675.class_306 boundKey;

    /**
     * The category argument is dropped; the game's binding keeps it.
     */
    public class_304(String translationKey, int code, String category) {
        this.translationKey = translationKey;
        boundKey = class_3675.method_15985(code, -1);
    }

    public String method_1431() { return translationKey; }
    public class_2561 method_16007() { return boundKey.method_27445(); }
    public void method_1422(class_3675.class_306 boundKey) { this.boundKey = boundKey; }

    // the stand-in keeps no key-to-binding table: no keyboard reports presses
    public static void method_1426() {}
}
