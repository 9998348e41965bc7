/*
 * Builds one list button for each entry of field_1690.field_1839; clicking a button makes its
 * binding the selected one and marks its label with "> " and " <". While a binding is selected,
 * every key press goes to it instead of the base screen, so Escape does not close the screen then.
 * The selected binding and its button are kept as a pair, and the pair is dropped when the screen
 * is built again.
 */
package com.pelbebex.client.gui.screen.keybinding;

import com.pelbebex.client.gui.screen.RankedScreen;
import com.pelbebex.client.gui.widget.ButtonLikeListWidget;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_5244;

/**
 * Lists the key bindings; a clicked binding takes the next key pressed, Escape leaves it as it was.
 */
public class KeyBindingScreen extends RankedScreen {
    private ButtonLikeListWidget keyList;
    private class_304 selected;
    private class_4185 selectedButton;

    public KeyBindingScreen(class_437 parent) {
        super(parent, new class_2588("projectelo.button.ranked_controls"));
    }

    @Override
    protected void method_25426() {
        // Building again creates new buttons, so the old selection is dropped instead of pointing
        // at a discarded button.
        this.selected = null;
        this.keyList = this.method_25429(new ButtonLikeListWidget(this.field_22787, this.field_22789, this.field_22790, 32, this.field_22790 - 32, 25, false));
        for (class_304 keyBinding : this.field_22787.field_1690.field_1839) {
            this.keyList.addButtonEntry(new class_4185(0, 0, 0, 20, getLabel(keyBinding, false), button -> {
                // The earlier selection's label is restored first, so at most one button shows the
                // markers.
                if (this.selected != null) this.selectedButton.method_25355(getLabel(this.selected, false));
                this.selected = keyBinding;
                this.selectedButton = button;
                button.method_25355(getLabel(keyBinding, true));
            }));
        }
        this.method_25411(new class_4185(this.field_22789 / 2 - 100, this.field_22790 - 26, 200, 20, class_5244.field_24334, button -> this.method_25419()));
    }

    private static class_2561 getLabel(class_304 keyBinding, boolean selected) {
        class_2561 key = selected ? new class_2585("> ").method_10852(keyBinding.method_16007()).method_27693(" <").method_27692(class_124.field_1054) : keyBinding.method_16007();
        return new class_2588(keyBinding.method_1431()).method_27693(": ").method_10852(key);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (this.selected == null) return super.method_25404(keyCode, scanCode, modifiers);
        if (keyCode != 256) {
            // Any key code but 256 is bound from its key code and scan code, and
            // class_304.method_1426 is called after the change.
            this.field_22787.field_1690.method_1641(this.selected, class_3675.method_15985(keyCode, scanCode));
            class_304.method_1426();
        }
        // Both paths restore the plain label and clear the selection; returning true keeps the key
        // from reaching super.
        this.selectedButton.method_25355(getLabel(this.selected, false));
        this.selected = null;
        return true;
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        this.method_25420(matrices);
        this.keyList.method_25394(matrices, mouseX, mouseY, delta);
        drawCenteredTextWithShadow(matrices, this.field_22793, this.field_22785, this.field_22789 / 2, 16, 0xFFFFFF);
        super.method_25394(matrices, mouseX, mouseY, delta);
    }
}
