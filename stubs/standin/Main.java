// Stand-in for the game host: runs the mod's client entrypoints and the stand-in client's loop.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelbebex.client.config.RankedOptionCategory;
import com.pelbebex.client.gui.screen.ModOptionScreen;
import com.pelbebex.client.gui.screen.match.ForfeitMatchConfirmScreen;
import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_310;
import net.minecraft.class_368;
import net.minecraft.class_437;
import net.minecraft.class_4587;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public class Main {
    private static volatile boolean running = true;
    private static int mouseX = -1, mouseY = -1;
    private static final Map<class_368, Long> toastStarts = new HashMap<>();

    public static void main(String[] args) throws Exception {
        class_310 client = class_310.method_1551();
        for (URL url : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
            JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(url.openStream(), "UTF-8")).getAsJsonObject().getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has("client")) continue;
            for (JsonElement name : entrypoints.getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        }
        client.method_1507(new ModOptionScreen(null, RankedOptionCategory.valueOf(args.length > 0 ? args[0] : "GENERIC")));
        new Thread(() -> {
            Scanner in = new Scanner(System.in);
            while (in.hasNextLine()) {
                String line = in.nextLine().trim();
                client.execute(() -> command(client, line));
            }
            client.execute(() -> running = false);
        }).start();
        String last = null;
        while (running) {
            client.runTasks();
            class_437 screen = client.field_1755;
            client.field_1772.drawn.clear();
            if (screen != null) {
                screen.method_25393();
                screen.method_25394(new class_4587(), mouseX, mouseY, 0);
            }
            // toasts draw over the screen until they hide themselves
            for (class_368 toast : new ArrayList<>(client.method_1566().toasts)) {
                long start = toastStarts.computeIfAbsent(toast, t -> System.currentTimeMillis());
                if (toast.method_1986(new class_4587(), client.method_1566(), System.currentTimeMillis() - start) == class_368.class_369.field_2209) client.method_1566().toasts.remove(toast);
            }
            String frame = "== screen " + (screen == null ? "none" : screen.getClass().getSimpleName()) + " ==\n" + String.join("\n", client.field_1772.drawn);
            if (!frame.equals(last)) System.out.println(last = frame);
            Thread.sleep(50);
        }
        System.exit(0);
    }

    private static void command(class_310 client, String line) {
        class_437 screen = client.field_1755;
        String[] words = line.split(" +");
        try {
            if (words[0].equals("click")) {
                mouseX = Integer.parseInt(words[1]);
                mouseY = Integer.parseInt(words[2]);
                screen.method_25402(mouseX, mouseY, 0);
                screen.method_25406(mouseX, mouseY, 0);
            } else if (words[0].equals("key")) {
                screen.method_25404(Integer.parseInt(words[1]), 0, 0);
                screen.method_16803(Integer.parseInt(words[1]), 0, 0);
            } else if (line.equals("open forfeit")) {
                client.method_1507(new ForfeitMatchConfirmScreen(screen));
            } else if (line.startsWith("open options ")) {
                client.method_1507(new ModOptionScreen(screen, RankedOptionCategory.valueOf(words[2].toUpperCase())));
            } else if (line.equals("quit")) {
                running = false;
            } else {
                System.err.println("unknown command");
            }
        } catch (RuntimeException e) {
            System.err.println("bad command: " + e);
        }
    }
}
