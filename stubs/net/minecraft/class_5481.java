// Stand-in for Minecraft 1.16 OrderedText (yarn name): here one line of plain text.
package net.minecraft;

public interface class_5481 {
    String text();
}
