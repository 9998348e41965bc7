// Stand-in for Minecraft 1.16 TextRenderer (yarn name): records each draw as "x,y text"; 6 px per char.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    public final int field_2000 = 9;
    public final List<String> drawn = new ArrayList<>();

    /**
     * Color, shadow and matrices are ignored here, while the game renders the glyphs in the given
     * color.
     */
    private int draw(String text, float x, float y) {
        drawn.add((int) x + "," + (int) y + " " + text);
        return (int) x + method_1727(text);
    }

    public int method_1729(class_4587 matrices, String text, float x, float y, int color) { return draw(text, x, y); }
    public int method_1720(class_4587 matrices, String text, float x, float y, int color) { return draw(text, x, y); }
    public int method_30883(class_4587 matrices, class_2561 text, float x, float y, int color) { return draw(text.getString(), x, y); }
    public int method_30881(class_4587 matrices, class_2561 text, float x, float y, int color) { return draw(text.getString(), x, y); }
    public int method_27517(class_4587 matrices, class_5481 text, float x, float y, int color) { return draw(text.text(), x, y); }
    public int method_1727(String text) { return text.length() * 6; }
    public int method_27525(class_5348 text) { return method_1727(text.getString()); }

    /**
     * Wraps at the last space within width/6 characters and splits a word only when no space fits,
     * while the game wraps by each glyph's own width.
     */
    public List<class_5481> method_1728(class_5348 text, int width) {
        List<class_5481> lines = new ArrayList<>();
        int max = Math.max(1, width / 6);
        for (String rest : text.getString().split("\n", -1)) {
            do {
                int cut = rest.length() <= max ? rest.length() : rest.lastIndexOf(' ', max);
                if (cut <= 0 && !rest.isEmpty()) cut = Math.min(max, rest.length());
                String line = rest.substring(0, cut);
                lines.add(() -> line);
                rest = rest.substring(cut);
                if (rest.startsWith(" ")) rest = rest.substring(1);
            } while (!rest.isEmpty());
        }
        return lines;
    }
}
