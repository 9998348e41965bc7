// Stand-in for Minecraft 1.16 ScreenTexts (yarn name).
package net.minecraft;

public class class_5244 {
    public static final class_2561 field_24332 = new class_2588("options.on"), field_24333 = new class_2588("options.off"),
            field_24334 = new class_2588("gui.done"), field_24335 = new class_2588("gui.cancel"), field_24336 = new class_2588("gui.yes"),
            field_24337 = new class_2588("gui.no");
}
