// Stand-in for Minecraft 1.16 StringVisitable (yarn name): plain text only.
package net.minecraft;

public interface class_5348 {
    String getString();
}
