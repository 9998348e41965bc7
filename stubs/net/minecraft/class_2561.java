// Stand-in for Minecraft 1.16 Text (yarn name): plain strings with siblings, no style.
package net.minecraft;

import java.util.List;

public interface class_2561 extends class_5348 {
    String method_10851();
    List<class_2561> method_10855();

    default String getString() {
        StringBuilder builder = new StringBuilder(method_10851());
        for (class_2561 sibling : method_10855()) builder.append(sibling.getString());
        return builder.toString();
    }

    static class_2561 method_30163(String string) {
        return string == null ? class_2585.field_24366 : new class_2585(string);
    }
}
