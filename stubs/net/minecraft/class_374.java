// Stand-in for Minecraft 1.16 ToastManager (yarn name): keeps added toasts.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_374 {
    public final List<class_368> toasts = new ArrayList<>();

    /**
     * Toasts are only stored here and are never drawn or removed.
     */
    public void method_1999(class_368 toast) { toasts.add(toast); }
}
