// Stand-in for Minecraft 1.16 TranslatableText (yarn name): the Language entry with %s / %n$s filled from the args.
package net.minecraft;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class class_2588 extends class_2554 {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?s|%%");
    private final String key;
    private final Object[] args;

    public class_2588(String key) { this(key, new Object[0]); }

    public class_2588(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    public String method_10851() {
        Matcher matcher = ARG.matcher(class_2477.method_10517().method_4679(key));
        StringBuffer out = new StringBuffer();
        int next = 0;
        while (matcher.find()) {
            String value = "%";
            if (!matcher.group().equals("%%")) {
                int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
                Object arg = index < args.length ? args[index] : "";
                value = arg instanceof class_2561 ? ((class_2561) arg).getString() : String.valueOf(arg);
            }
            matcher.appendReplacement(out, Matcher.quoteReplacement(value));
        }
        return matcher.appendTail(out).toString();
    }
}
