// Stand-in for Minecraft 1.16 DataPackSettings (yarn name).
package net.minecraft;

public class class_5359 {
    public static final class_5359 field_25393 = new class_5359();

    private class_5359() {}
}
