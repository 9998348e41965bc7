// Stand-in for Minecraft 1.16 SoundInstance (yarn name).
package net.minecraft;

public interface class_1113 {
}
