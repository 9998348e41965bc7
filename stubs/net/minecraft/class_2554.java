// Stand-in for Minecraft 1.16 BaseText (yarn name): keeps appended siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_2554 implements class_5250 {
    private final List<class_2561> siblings = new ArrayList<>();

    public List<class_2561> method_10855() { return siblings; }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }
}
