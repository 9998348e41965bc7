/*
 * Lets the player move the live-match HUD by dragging a 120 by 60 box whose corner is the stored
 * MATCH_LIVE_HUD_X and MATCH_LIVE_HUD_Y. A left click inside the box records where in the box it
 * was grabbed, each drag event writes the new clamped corner straight to the options, and any
 * release ends the drag. Rendering reads the options every frame, so the box follows the pointer
 * with no other state.
 */
package com.pelbebex.client.gui.screen;

import com.pelbebex.client.config.RankedOptions;
import com.redlimerl.speedrunigt.option.SpeedRunOption;

import net.minecraft.class_2588;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_5244;

/**
 * Places the live-match HUD: the box stands for the HUD and is dragged with the mouse.
 */
public class LiveMatchGuiEditScreen extends RankedScreen {
    private static final int BOX_WIDTH = 120;
    private static final int BOX_HEIGHT = 60;
    // mouse position inside the box while dragging, null otherwise
    private int[] grab = null;

    public LiveMatchGuiEditScreen(class_437 parent) {
        super(parent, new class_2588("projectelo.option.edit_match_live_hud"));
    }

    @Override
    protected void method_25426() {
        // The only button closes the screen, which returns to the parent.
        this.method_25411(new class_4185(this.field_22789 / 2 - 100, this.field_22790 - 26, 200, 20, class_5244.field_24334, button -> this.method_25419()));
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        this.method_25420(matrices);
        int x = SpeedRunOption.getOption(RankedOptions.MATCH_LIVE_HUD_X), y = SpeedRunOption.getOption(RankedOptions.MATCH_LIVE_HUD_Y);
        method_25294(matrices, x, y, x + BOX_WIDTH, y + BOX_HEIGHT, this.grab != null ? 0x80FFFFFF : 0x50FFFFFF);
        drawCenteredTextWithShadow(matrices, this.field_22793, this.field_22785, this.field_22789 / 2, 16, 0xFFFFFF);
        super.method_25394(matrices, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // When super handles the click, for example on the button, no drag starts.
        if (super.method_25402(mouseX, mouseY, button)) return true;
        int x = SpeedRunOption.getOption(RankedOptions.MATCH_LIVE_HUD_X), y = SpeedRunOption.getOption(RankedOptions.MATCH_LIVE_HUD_Y);
        if (button != 0 || mouseX < x || mouseY < y || mouseX >= x + BOX_WIDTH || mouseY >= y + BOX_HEIGHT) return false;
        // Pressing at (50, 30) with the box at (40, 20) stores (10, 10), so the box moves with the
        // pointer instead of snapping its corner to it.
        this.grab = new int[]{(int) mouseX - x, (int) mouseY - y};
        return true;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (this.grab == null) return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
        // the box stays inside the screen
        SpeedRunOption.setOption(RankedOptions.MATCH_LIVE_HUD_X, Math.max(0, Math.min((int) mouseX - this.grab[0], this.field_22789 - BOX_WIDTH)));
        SpeedRunOption.setOption(RankedOptions.MATCH_LIVE_HUD_Y, Math.max(0, Math.min((int) mouseY - this.grab[1], this.field_22790 - BOX_HEIGHT)));
        return true;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        this.grab = null;
        return super.method_25406(mouseX, mouseY, button);
    }
}
