/*
 * Shares one MatchServer and one client across every test class. The first @BeforeAll sets the
 * system properties, starts the server, points the mod at the server's port, runs the mod's client
 * initializer, and waits until LOCAL_PLAYER is set; later classes find server already set and skip
 * all of this. Helpers script the server side: match and start send events and poll until the
 * client has reacted, received waits for something the client sent, and click presses a button at
 * its current position.
 */
package com.pelbebex.client;

import com.pelbebex.client.info.match.online.MatchStatus;
import com.pelbebex.client.info.match.online.OnlineMatch;

import java.util.function.BooleanSupplier;

import net.minecraft.class_310;
import net.minecraft.class_339;

import org.junit.jupiter.api.BeforeAll;
import standin.MatchServer;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Starts, once for the whole run, the match-server stand-in and the mod in the stand-in client, as
 * the host would, logged in as ME.
 */
public abstract class ClientTestBase {
    /**
     * 32 hex digits, the dashless form UUIDUtils reads; the same value is set as the pelbebex.uuid
     * property.
     */
    protected static final String ME = "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa";
    protected static final String RIVAL = "bbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb";
    protected static final String THIRD = "cccccccccccccccccccccccccccccccc";
    protected static final String KEY = "AAECAwQFBgcICQoLDA0ODw==";
    /**
     * Fields in the order MatchOption reads them: no room name, category ANY, no set seed, flag 0,
     * time limit 30, time attack 0, then the string default for the game mode.
     */
    protected static final String DEFAULT_OPTION = "null,\"ANY\",false,0,30,0,\"default\"";
    protected static MatchServer server;
    protected static class_310 client;

    @BeforeAll
    static void startClient() throws Exception {
        // Guards the one-time setup, because @BeforeAll in this base class runs once for each
        // subclass.
        if (server != null) return;
        System.setProperty("pelbebex.gameDir", "target/game");
        System.setProperty("pelbebex.username", "Me");
        System.setProperty("pelbebex.uuid", ME);
        client = class_310.method_1551();
        server = MatchServer.start(0);
        // Must be set before SocketInstance is first loaded, since that class reads the property
        // once; the port is whichever one the server reports.
        System.setProperty("pelbebex.server", "http://localhost:" + server.getPort());
        new PelbeBexClient().onInitializeClient();
        // Fails the setup if LOCAL_PLAYER is still unset when await's 5-second limit runs out.
        await(() -> PelbeBexClient.LOCAL_PLAYER != null);
    }

    protected static void await(BooleanSupplier condition) {
        // A 5-second deadline, polled every 10 ms; the assertion fails the test once the deadline
        // has passed.
        long end = System.currentTimeMillis() + 5000L;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end, "timed out");
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                // Rethrown unchecked, so the helpers need no throws clause.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Sends p$status RUNNING with the match start and runs the client's queued tasks until the
     * match world is made.
     */
    protected static void start(OnlineMatch m, long time) {
        server.send("[\"p$status\",\"RUNNING\"," + time + "]");
        await(() -> m.getStatus() == MatchStatus.RUNNING);
        // Counted before polling, so only a world made after this point ends the wait.
        int worlds = client.createdWorlds.size();
        await(() -> {
            // Drains the client's queued tasks on every poll, since nothing else in this helper
            // runs them.
            client.runTasks();
            return client.createdWorlds.size() > worlds;
        });
    }

    /**
     * A player array as OnlinePlayer.of reads it: elo rate 1500, rank 1, no achievements.
     */
    protected static String player(String uuid, String name, boolean spectator) {
        // Fields in order: uuid, name, 0, elo rate 1500, rank 1, null, spectator as 1 or 0, an
        // empty achievements array, 0, 0; e.g. player(ME, "Me", false) ends in ,0,[],0,0].
        return "[\"" + uuid + "\",\"" + name + "\",0,1500,1,null," + (spectator ? 1 : 0) + ",[],0,0]";
    }

    /**
     * Sends p$match (host and co-hosts as JSON, the MatchOption fields as JSON) and waits for the
     * match it makes.
     */
    protected static OnlineMatch match(String type, String host, String coHosts, String option, String... players) {
        // The previous match is kept so the wait ends only when a different object appears, even
        // if it looks the same.
        OnlineMatch old = PelbeBexClient.getOnlineMatch().orElse(null);
        // After the type come null, the player arrays, host, co-hosts, KEY, 8 and a fixed string;
        // the option is not quoted, so its fields are spread in as separate arguments.
        server.send("[\"p$match\",\"" + type + "\",null,[" + String.join(",", players) + "]," + host + "," + coHosts + ",\"" + KEY + "\",8,\"0:0:0:0:0:0:0:0\"," + option + "]");
        await(() -> PelbeBexClient.getOnlineMatch().orElse(null) != old);
        return PelbeBexClient.getOnlineMatch().get();
    }

    /**
     * Waits for the server stand-in to receive an event line starting with prefix after the first
     * `from` lines, and returns it.
     */
    protected static String received(int from, String prefix) {
        // Skipping the first from lines lets a test pass server.received.size() taken before an
        // action, so older lines with the same prefix are ignored.
        await(() -> server.received.stream().skip(from).anyMatch(line -> line.startsWith(prefix)));
        // Searched again after the wait to return the first match, which exists by then.
        return server.received.stream().skip(from).filter(line -> line.startsWith(prefix)).findFirst().get();
    }

    protected static void click(class_339 button) {
        // Presses and then releases one pixel inside the button's top-left corner, so the click
        // lands on the button at its current position.
        client.field_1755.method_25402(button.field_22760 + 1, button.field_22761 + 1, 0);
        client.field_1755.method_25406(button.field_22760 + 1, button.field_22761 + 1, 0);
    }
}
