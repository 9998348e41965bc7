// Stand-in for Minecraft 1.16 MutableText (yarn name); formatting is not kept, nothing is rendered.
package net.minecraft;

public interface class_5250 extends class_2561 {
    class_5250 method_10852(class_2561 text);

    default class_5250 method_27693(String text) { return method_10852(new class_2585(text)); }
    default class_5250 method_27692(class_124 formatting) { return this; }
    default class_5250 method_27695(class_124... formattings) { return this; }
}
