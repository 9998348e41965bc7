// Stand-in for Minecraft 1.16 Vec3i (yarn name).
package net.minecraft;

public class class_2382 {
    /**
     * No getters, equality or hashing, unlike the game's vector.
     */
    private final int x, y, z;

    public class_2382(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
