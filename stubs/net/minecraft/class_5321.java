// Stand-in for Minecraft 1.16 RegistryKey (yarn name): compared by identity.
package net.minecraft;

/**
 * Carries no registry or value identifier, unlike the game's keys.
 */
public final class class_5321<T> {
    class_5321() {}
}
