/*
 * Client entry point that keeps the mod's state for the current online match in step with the
 * server. onInitializeClient creates the data folder, registers one handler per socket event and
 * only then connects, so every handler exists before the connection opens. Handlers read payload
 * fields strictly in order with getNext*, so a field moved in the payload must be moved here too.
 * p$login fills the local player and permissions, p$match builds ONLINE_MATCH, and later events
 * change that match through getOnlineMatch, doing nothing while there is no match.
 */
package com.pelbebex.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.pelbebex.client.config.RankedOptions;
import com.pelbebex.client.info.match.MatchEvent;
import com.pelbebex.client.info.match.MatchSplit;
import com.pelbebex.client.info.match.MatchTimeline;
import com.pelbebex.client.info.match.MatchType;
import com.pelbebex.client.info.match.online.MatchOption;
import com.pelbebex.client.info.match.online.MatchStatus;
import com.pelbebex.client.info.match.online.OnlineMatch;
import com.pelbebex.client.info.match.online.OnlineMatchResult;
import com.pelbebex.client.info.match.online.gamemode.GameMode;
import com.pelbebex.client.info.player.OnlinePlayer;
import com.pelbebex.client.info.player.PlayerPermission;
import com.pelbebex.client.info.player.PlayerStatus;
import com.pelbebex.client.socket.SocketEvent;
import com.pelbebex.client.socket.SocketInstance;
import com.pelbebex.client.utils.DiscordRPCUtils;
import com.pelbebex.client.utils.UUIDUtils;
import com.pelbebex.client.world.WorldCreator;
import com.redlimerl.speedrunigt.option.SpeedRunOption;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;

public class PelbeBexClient implements ClientModInitializer {
    /**
     * Shared Gson instance; the GameMode adapter factory lets GameMode values go through any code
     * that uses it.
     */
    public static final Gson GSON = new GsonBuilder().registerTypeAdapterFactory(GameMode.GSON_ADAPTER).create();
    /**
     * One daemon worker thread, so submitted tasks run one at a time in submission order and the
     * thread does not keep the JVM alive on exit.
     */
    public static final ExecutorService THREAD_EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "projectelo-worker");
        thread.setDaemon(true);
        return thread;
    });
    public static final Path GLOBAL_PATH = FabricLoader.getInstance().getGameDir().resolve("projectelo");
    public static final File TEMP_REPLAY_FILE = GLOBAL_PATH.resolve("replay.tmp").toFile();

    /**
     * Null until the server answers p$login; the permission has everything off until then.
     */
    public static OnlinePlayer LOCAL_PLAYER = null;
    public static PlayerPermission PLAYER_PERMISSION = new PlayerPermission(false, false, false, false, false, false, 0, 0);
    public static MatchEvent CURRENT_EVENT = null;
    /**
     * Replaced whole by each p$match; other code reaches it only through getOnlineMatch, where a
     * missing match is an empty Optional.
     */
    private static OnlineMatch ONLINE_MATCH = null;

    public static Optional<OnlineMatch> getOnlineMatch() {
        return Optional.ofNullable(ONLINE_MATCH);
    }

    @Override
    public void onInitializeClient() {
        try {
            // A failure is printed and start-up goes on, so files later written under GLOBAL_PATH
            // would then have no folder.
            Files.createDirectories(GLOBAL_PATH);
        } catch (IOException e) {
            e.printStackTrace();
        }
        registerHandlers();
        SocketInstance.getInstance().connect();
        if (SpeedRunOption.getOption(RankedOptions.ENABLE_DISCORD_RPC)) DiscordRPCUtils.enableRichPresence();
    }

    private static Optional<OnlinePlayer> findPlayer(Collection<OnlinePlayer> players, String uuid) {
        // Linear scan on uuid strings; the first equal one wins and an unknown uuid gives an empty
        // Optional.
        return players.stream().filter(player -> player.getUUIDString().equals(uuid)).findFirst();
    }

    /**
     * Reads the player uuid that starts the payload and runs the action for that player of the
     * current match; nothing happens without a match or for an unknown player.
     */
    private static void withPlayer(SocketEvent payload, BiConsumer<OnlineMatch, OnlinePlayer> action) {
        // Read before the match lookup; the action then reads the fields that follow the uuid.
        String uuid = payload.getNextString();
        getOnlineMatch().ifPresent(match -> findPlayer(match.getPlayers(), uuid).ifPresent(player -> action.accept(match, player)));
    }

    private static void registerHandlers() {
        SocketInstance.on("p$login", p -> {
            LOCAL_PLAYER = OnlinePlayer.of(p.getNextString());
            PLAYER_PERMISSION = PlayerPermission.of(p.getNextString());
        });
        SocketInstance.on("p$event", p -> {
            String name = p.getNextString();
            // A null name clears the current event.
            CURRENT_EVENT = name == null ? null : new MatchEvent(name);
        });
        SocketInstance.on("p$match", p -> {
            // Field order: type, code, player JSON array, host uuid, co-host uuid array, replay
            // key, max players, permission, then whatever MatchOption reads from the rest. valueOf
            // throws for a name the enum lacks.
            MatchType type = MatchType.valueOf(p.getNextString());
            String code = p.getNextString();
            List<OnlinePlayer> players = Lists.newArrayList();
            for (JsonElement player : GSON.fromJson(p.getNextString(), JsonArray.class)) {
                // Each array element is turned back into its JSON text and parsed by
                // OnlinePlayer.of.
                players.add(OnlinePlayer.of(player.toString()));
            }
            // A host uuid that is not among the players leaves host null; co-host uuids not among
            // them are dropped.
            OnlinePlayer host = findPlayer(players, p.getNextString()).orElse(null);
            Set<OnlinePlayer> coHosts = Sets.newHashSet();
            for (JsonElement uuid : GSON.fromJson(p.getNextString(), JsonArray.class)) {
                findPlayer(players, uuid.getAsString()).ifPresent(coHosts::add);
            }
            String replayKey = p.getNextString();
            int maxPlayers = p.getNextInteger();
            PlayerPermission permission = PlayerPermission.of(p.getNextString());
            ONLINE_MATCH = new OnlineMatch(type, code, players, host, coHosts, replayKey, maxPlayers, permission, new MatchOption(p));
        });
        SocketInstance.on("p$status", p -> {
            MatchStatus status = MatchStatus.valueOf(p.getNextString());
            long time = p.getNextLong();
            getOnlineMatch().ifPresent(match -> {
                // Runs for every status, before setStatus, and the start time is set only on
                // RUNNING.
                match.setEachTime(status, time);
                if (status == MatchStatus.RUNNING) match.setStartTime(time);
                match.setStatus(status);
                // Only non-spectators get a new world at RUNNING; the reset goes through
                // class_310.method_1551().execute instead of running in this handler, and cheats
                // are turned off before resetWorld.
                if (status == MatchStatus.RUNNING && !LOCAL_PLAYER.isSpectator()) {
                    class_310.method_1551().execute(() -> {
                        WorldCreator.getInstance().setEnableCheat(false);
                        WorldCreator.getInstance().resetWorld();
                    });
                }
                // END closes the replay stream first; only spectators then write the file.
                if (status == MatchStatus.END) {
                    match.closeReplayStream();
                    if (LOCAL_PLAYER.isSpectator()) match.writeFile();
                }
                // IDLE runs cleanUp before reset and keeps the same match object for the next
                // round.
                if (status == MatchStatus.IDLE) {
                    match.cleanUp();
                    match.reset();
                }
            });
        });
        SocketInstance.on("p$forfeit_timer", p -> {
            int seconds = p.getNextInteger();
            getOnlineMatch().ifPresent(match -> match.setForfeitTimer(seconds));
        });
        SocketInstance.on("p$join", p -> {
            OnlinePlayer player = OnlinePlayer.of(p.getNextString());
            getOnlineMatch().ifPresent(match -> match.addPlayer(player));
        });
        // The handlers below go through withPlayer and read their remaining fields inside the
        // action, so those fields stay unread when there is no match or the player is unknown.
        SocketInstance.on("p$leave", p -> withPlayer(p, OnlineMatch::removePlayer));
        SocketInstance.on("p$player_status", p -> withPlayer(p, (match, player) -> player.setStatus(PlayerStatus.valueOf(p.getNextString()))));
        SocketInstance.on("p$cohost", p -> withPlayer(p, (match, player) -> {
            if (p.getNextBoolean()) match.addCoHost(player);
            else match.removeCoHost(player);
        }));
        // Java evaluates arguments left to right, so the split name is read before its time.
        SocketInstance.on("p$split", p -> withPlayer(p, (match, player) -> match.updateSplit(player, MatchSplit.valueOf(p.getNextString()), p.getNextLong())));
        SocketInstance.on("p$inventory", p -> withPlayer(p, (match, player) -> match.updateInventory(player, p.getNextString())));
        SocketInstance.on("p$worldgen", p -> withPlayer(p, (match, player) -> match.updateWorldGenProgress(player, p.getNextInteger())));
        SocketInstance.on("p$timeline", p -> {
            // Arguments are read left to right: two strings, then a long, in payload order.
            MatchTimeline timeline = new MatchTimeline(p.getNextString(), p.getNextString(), p.getNextLong());
            getOnlineMatch().ifPresent(match -> match.addTimeline(timeline));
        });
        SocketInstance.on("p$replay", p -> {
            String data = p.getNextString();
            getOnlineMatch().ifPresent(match -> {
                // Any exception from updateReplay is printed and dropped, so one bad chunk does
                // not leave the handler.
                try {
                    match.updateReplay(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
        SocketInstance.on("p$result", p -> {
            String winner = p.getNextString();
            // Each rank row is a JSON array of uuid, int and long; the int and long go in that
            // order to the player's play log, and rows with unknown uuids are skipped.
            JsonArray ranks = GSON.fromJson(p.getNextString(), JsonArray.class);
            getOnlineMatch().ifPresent(match -> {
                // A null winner gives a result whose winner is null.
                match.setResult(new OnlineMatchResult(winner == null ? null : UUIDUtils.fromString(winner)));
                for (JsonElement rank : ranks) {
                    JsonArray row = rank.getAsJsonArray();
                    findPlayer(match.getPlayers(), row.get(0).getAsString()).ifPresent(player -> match.getPlayLog(player).setResult(row.get(1).getAsInt(), row.get(2).getAsLong()));
                }
            });
        });
    }
}
