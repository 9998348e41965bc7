/*
 * Drives option screens in tests by opening a screen on the shared client, rendering it and
 * reading back the text lines it drew, each of the form "x,y text". rowY finds a row's y from that
 * text so a row can be pressed by its label, press sends a mouse press and release at one point,
 * and key sends a key press and then its release.
 */
package com.pelbebex.client.gui;

import com.pelbebex.client.ClientTestBase;
import com.pelbebex.client.config.RankedOptionCategory;
import com.pelbebex.client.gui.screen.ModOptionScreen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_4587;

abstract class GuiTestBase extends ClientTestBase {
    static void open(RankedOptionCategory category) {
        client.method_1507(new ModOptionScreen(null, category));
    }

    static List<String> render(int x, int y) {
        List<String> drawn = client.field_1772.drawn;
        // The drawn list is shared and keeps earlier output, so only the lines added after this
        // mark are copied out and returned.
        int mark = drawn.size();
        client.field_1755.method_25394(new class_4587(), x, y, 0);
        return new ArrayList<>(drawn.subList(mark, drawn.size()));
    }

    static boolean shows(String text) {
        return render(0, 0).stream().anyMatch(line -> line.endsWith(" " + text));
    }

    static int rowY(String label) {
        for (String line : render(0, 0)) {
            int space = line.indexOf(' ');
            // The label must start right after the first space, and y is the number between the
            // comma and that space: for label "Winner!" the line "228,59 Winner!" gives 59.
            if (line.startsWith(label, space + 1)) return Integer.parseInt(line.substring(line.indexOf(',') + 1, space));
        }
        // No drawn line starts with the label, so the test fails and the error names that label.
        throw new AssertionError(label);
    }

    static void press(int x, int y) {
        client.field_1755.method_25402(x, y, 0);
        client.field_1755.method_25406(x, y, 0);
    }

    static void press(String label, int x) {
        press(x, rowY(label));
    }

    static void key(int code) {
        client.field_1755.method_25404(code, 0, 0);
        client.field_1755.method_16803(code, 0, 0);
    }
}
