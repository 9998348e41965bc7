// Stand-in for Minecraft 1.16 TranslatableText (yarn name): the Language entry with each %s filled from the args in turn.
package net.minecraft;

public class class_2588 extends class_2554 {
    private final String key;
    private final Object[] args;

    public class_2588(String key) { this(key, new Object[0]); }

    public class_2588(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    public String method_10851() {
        String[] parts = class_2477.method_10517().method_4679(key).split("%s", -1);
        StringBuilder out = new StringBuilder(parts[0]);
        for (int i = 1; i < parts.length; i++) {
            // A %s past the last argument becomes empty; the game shows the raw entry.
            Object arg = i <= args.length ? args[i - 1] : "";
            out.append(arg instanceof class_2561 ? ((class_2561) arg).getString() : String.valueOf(arg)).append(parts[i]);
        }
        return out.toString();
    }
}
