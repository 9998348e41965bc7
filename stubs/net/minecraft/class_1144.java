// Stand-in for Minecraft 1.16 SoundManager (yarn name): records played sounds and stops.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1144 {
    public final List<class_1109> played = new ArrayList<>();
    public int stops;

    /**
     * Other sound instance types fail this cast; the game plays any.
     */
    public void method_4873(class_1113 sound) { played.add((class_1109) sound); }
    public void method_4881() { stops++; }
}
