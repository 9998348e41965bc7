// Stand-in for the game host: runs the mod's client entrypoints and the stand-in client's loop.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelbebex.client.PelbeBexClient;
import com.pelbebex.client.config.RankedOptionCategory;
import com.pelbebex.client.gui.screen.ModOptionScreen;
import com.pelbebex.client.gui.screen.RankedScreen;
import com.pelbebex.client.gui.screen.match.ForfeitMatchConfirmScreen;
import com.pelbebex.client.gui.screen.match.ScoutConfirmScreen;
import com.pelbebex.client.gui.widget.AbstractMatchMemberListWidget;
import com.pelbebex.client.gui.widget.MatchResultMemberListWidget;
import com.pelbebex.client.gui.widget.MatchRoomMemberListWidget;
import com.pelbebex.client.info.match.online.OnlineMatch;
import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_2378;
import net.minecraft.class_2585;
import net.minecraft.class_2960;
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
            // Each client entrypoint must be a plain class-name string here. Fabric Loader also
            // accepts an object entry with an adapter and a value, and method or field references,
            // which this loop does not handle; an object entry throws from getAsString.
            for (JsonElement name : entrypoints.getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        }
        // Starts straight on the mod's option screen, for the category named by the first argument
        // or GENERIC by default, whereas the game opens its title screen first.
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
                // Each pass ticks the screen once and then renders it once with a partial-tick
                // delta of 0, every 50 ms. The game instead renders many frames between its 20
                // ticks per second and passes the fraction of a tick that has elapsed.
                screen.method_25394(new class_4587(), mouseX, mouseY, 0);
            }
            // toasts draw over the screen until they hide themselves
            for (class_368 toast : new ArrayList<>(client.method_1566().toasts)) {
                long start = toastStarts.computeIfAbsent(toast, t -> System.currentTimeMillis());
                // A toast is dropped the moment it reports HIDE, while the game's toast manager
                // first slides it out and only then removes it.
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
            } else if (words[0].equals("drag")) {
                screen.method_25402(Integer.parseInt(words[1]), Integer.parseInt(words[2]), 0);
                mouseX = Integer.parseInt(words[3]);
                mouseY = Integer.parseInt(words[4]);
                screen.method_25403(mouseX, mouseY, 0, mouseX - Integer.parseInt(words[1]), mouseY - Integer.parseInt(words[2]));
                screen.method_25406(mouseX, mouseY, 0);
            } else if (words[0].matches("key|hold|release")) {
                // hold keeps the key down (shift for a ban) until release
                if (!words[0].equals("release")) screen.method_25404(Integer.parseInt(words[1]), 0, 0);
                if (!words[0].equals("hold")) screen.method_16803(Integer.parseInt(words[1]), 0, 0);
            } else if (line.equals("open forfeit")) {
                client.method_1507(new ForfeitMatchConfirmScreen(screen));
            } else if (line.startsWith("open scout ")) {
                client.method_1507(new ScoutConfirmScreen(words[2].equals("on"), screen));
            } else if (line.equals("open room") || line.equals("open result")) {
                client.method_1507(new MemberListScreen(screen, words[1].equals("result")));
            } else if (words[0].equals("give")) {
                class_2371<class_1799> main = client.field_1724.field_7514.field_7547;
                main.set(main.indexOf(class_1799.field_8037), new class_1799(class_2378.field_11142.method_10223(new class_2960(words[1])), words.length > 2 ? Integer.parseInt(words[2]) : 1));
            } else if (line.equals("complete")) {
                // where the mod's hook into the game ends the run
                PelbeBexClient.getOnlineMatch().ifPresent(OnlineMatch::onComplete);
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

    /**
     * The part a match screen of the game plays: the current match's room or result member list,
     * handed the match's players on each tick.
     */
    public static class MemberListScreen extends RankedScreen {
        private final boolean result;
        public AbstractMatchMemberListWidget<?> list;

        public MemberListScreen(class_437 parent, boolean result) {
            super(parent, new class_2585(""));
            this.result = result;
        }

        @Override
        protected void method_25426() {
            OnlineMatch match = PelbeBexClient.getOnlineMatch().get();
            list = method_25429(result ? new MatchResultMemberListWidget(field_22787, this, match) : new MatchRoomMemberListWidget(field_22787, this, match));
        }

        @Override
        public void method_25393() {
            list.updatePlayerList(list.getOnlineMatch().getPlayers());
        }

        @Override
        public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
            list.method_25394(matrices, mouseX, mouseY, delta);
            super.method_25394(matrices, mouseX, mouseY, delta);
        }
    }
}
