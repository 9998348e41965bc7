// Stand-in for Minecraft 1.16 Session (yarn name).
package net.minecraft;

public class class_320 {
    private final String username, uuid;

    /**
     * The game's constructor also takes an access token and an account type.
     */
    class_320(String username, String uuid) {
        this.username = username;
        this.uuid = uuid;
    }

    public String method_1676() { return username; }
    public String method_1673() { return uuid; }
}
