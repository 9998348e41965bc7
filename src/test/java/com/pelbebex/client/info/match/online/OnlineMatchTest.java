/*
 * Tests how an OnlineMatch's state follows server events that arrive on the test socket. The areas
 * covered are: joining with roles and hidden profiles, splits and the time limit, vote and reset
 * rules, the completion event and game mode switch, the reset for the next round, the spectator's
 * saved file and remote frame, and the encrypted replay stream written to a file. Events are JSON
 * arrays built by send. Delivery is asynchronous, so each test waits with await until the match
 * shows an event's effect.
 */
package com.pelbebex.client.info.match.online;

import com.google.common.primitives.Bytes;
import com.google.gson.JsonObject;
import com.pelbebex.client.ClientTestBase;
import com.pelbebex.client.anticheat.replay.Replay;
import com.pelbebex.client.anticheat.replay.tracking.OpponentPlayerTracker.Point;
import com.pelbebex.client.config.RankedOptions.HideProfileType;
import com.pelbebex.client.info.match.MatchSplit;
import com.pelbebex.client.info.player.OnlinePlayer;
import com.pelbebex.client.info.player.PlayerPermission;
import com.pelbebex.client.info.player.PlayerStatus;
import com.pelbebex.client.remote.ReplayRemoteFrame;
import com.pelbebex.client.socket.SocketInstance;
import com.pelbebex.client.utils.UUIDUtils;
import com.redlimerl.speedrunigt.option.SpeedRunOption;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_746;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;

import static com.pelbebex.client.PelbeBexClient.*;
import static com.pelbebex.client.config.RankedOptions.HIDE_OPPONENT_PROFILE;
import static com.pelbebex.client.config.RankedOptions.SPECTATE_AT_ENDS;
import static org.junit.jupiter.api.Assertions.*;

class OnlineMatchTest extends ClientTestBase {
    /**
     * Player entries for the local player and the rival, neither of them a spectator.
     */
    static final String ME_P = player(ME, "Me", false), RIVAL_P = player(RIVAL, "Rival", false);

    /**
     * Gson turns the arguments into one JSON array: send("p$status", "RUNNING", 1000) sends
     * ["p$status","RUNNING",1000].
     */
    static void send(Object... event) {
        server.send(GSON.toJson(event));
    }

    static OnlinePlayer get(OnlineMatch m, String uuid) {
        // Throws if no player in the match has that UUID string.
        return m.getPlayers().stream().filter(p -> p.getUUIDString().equals(uuid)).findFirst().get();
    }

    static String q(String s) {
        return "\"" + s + "\"";
    }

    static DefaultListModel<?> rows(ReplayRemoteFrame frame) {
        // Reaches the list model through the frame's first content component, a scroll pane that
        // holds a JList.
        return (DefaultListModel<?>) ((JList<?>) ((JScrollPane) frame.getContentPane().getComponent(0)).getViewport().getView()).getModel();
    }

    // the p$complete args after the IGT, which must count from the start 3 s ago
    static String complete(OnlineMatch m) {
        int mark = server.received.size();
        m.onComplete();
        // The line is split into at most three parts at commas: the event name, the IGT and the
        // rest, for example "40,12,true,true,true,true]".
        String[] line = received(mark, "[\"p$complete\"").split(",", 3);
        // An IGT under 3 s or over 60 s would mean the time was not counted from the match start.
        assertTrue(Long.parseLong(line[1]) >= 3000L && Long.parseLong(line[1]) < 60000L, line[1]);
        return line[2];
    }

    static String replay(String uuid, long time, double x) throws Exception {
        UUID id = UUIDUtils.fromString(uuid);
        // The 48 plain bytes are the UUID high and low halves, the time, and x, x + 1 and x + 2 as
        // doubles. Padding a full block gives 64 cipher bytes, and with the 16-byte IV in front
        // each line decodes to 80 bytes.
        ByteBuffer plain = ByteBuffer.allocate(48).putLong(id.getMostSignificantBits()).putLong(id.getLeastSignificantBits()).putLong(time).putDouble(x).putDouble(x + 1).putDouble(x + 2);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(KEY), "AES"));
        byte[] data = cipher.doFinal(plain.array());
        return Base64.getEncoder().encodeToString(Bytes.concat(cipher.getIV(), data));
    }

    static void awaitFile(List<String> lines) {
        await(() -> {
            try {
                // A read error counts as not yet, because the file may be missing or still being
                // written.
                return Files.readAllLines(TEMP_REPLAY_FILE.toPath()).equals(lines);
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    void join() {
        // NEVER keeps opponent names visible for the nickname checks below.
        SpeedRunOption.setOption(HIDE_OPPONENT_PROFILE, HideProfileType.NEVER);
        // Logging in with this permission string turns on the anonymous profile flag, and the
        // later permission check depends on it.
        send("p$login", player(ME, "Myself", false), "1:0:0:0:0:0:5:1");
        await(() -> PLAYER_PERMISSION.isAnonymousProfile());
        assertEquals("Myself", LOCAL_PLAYER.getNickname());
        // Replacing the trailing 0,0] with 0,1] changes THIRD's player entry, and THIRD is then
        // shown as [Opponent].
        String anonymous = player(THIRD, "Third", false).replace("0,0]", "0,1]");
        OnlineMatch m = match("RANKED", q(RIVAL), "[" + q(THIRD) + "]", "\"Room\",\"ANY\",false,0,30,0,\"default\"", ME_P, RIVAL_P, anonymous);
        // The local player's entry in the match is the LOCAL_PLAYER object itself.
        assertSame(LOCAL_PLAYER, m.getPlayers().get(0));
        assertEquals(RIVAL, m.getHost().getUUIDString());
        assertEquals(Collections.singleton(get(m, THIRD)), m.getCoHostList());
        // The local player is neither host nor co-host, so it cannot manage the room. The
        // permission check given the anonymous flag and true also returns false here.
        assertFalse(m.canManage());
        assertFalse(m.checkPermission(PlayerPermission::isAnonymousProfile, true));
        assertEquals("Room", m.getOption().getRoomName());
        assertEquals("default", m.getOption().getGameMode().getType());
        assertEquals("Rival", get(m, RIVAL).getNickname());
        assertEquals("[Opponent]", get(m, THIRD).getNickname());

        SpeedRunOption.setOption(HIDE_OPPONENT_PROFILE, HideProfileType.ALWAYS);
        m = match("RANKED", "null", "[]", DEFAULT_OPTION, ME_P, RIVAL_P);
        // With ALWAYS, the rival is hidden in a RANKED match but not in a PRIVATE one, and the
        // local player is not hidden.
        assertTrue(get(m, RIVAL).isHideOnClient());
        assertFalse(get(m, ME).isHideOnClient());
        m = match("PRIVATE", "null", "[]", DEFAULT_OPTION, ME_P, RIVAL_P);
        assertFalse(get(m, RIVAL).isHideOnClient());
        SpeedRunOption.setOption(HIDE_OPPONENT_PROFILE, HideProfileType.NEVER);
        // Logging in again as Me turns the anonymous flag off for the tests that follow.
        SocketInstance.getInstance().emit("p$login", ME, "Me");
        await(() -> !PLAYER_PERMISSION.isAnonymousProfile());
    }

    @Test
    void progress() {
        OnlineMatch m = match("RANKED", "null", "[]", "null,\"ANY\",false,0,30,5,\"default\"", ME_P, RIVAL_P);
        OnlinePlayer rival = get(m, RIVAL);
        // The time sent with RUNNING becomes both the start time and the time recorded for
        // RUNNING.
        send("p$status", "RUNNING", 1000);
        send("p$split", RIVAL, "COMPLETE_MATCH", 600000);
        // The unknown item id is dropped, so only the hoe's count of 2 remains.
        send("p$inventory", RIVAL, "{\"minecraft:iron_hoe\":2,\"minecraft:nothing\":1}");
        send("p$worldgen", RIVAL, 40);
        send("p$timeline", RIVAL, "projectelo.timeline.scout", 7);
        // Waiting on the last event is enough, because events sent before it on the one socket are
        // applied first.
        await(() -> m.getTimelines().size() == 1);
        assertEquals(MatchStatus.RUNNING, m.getStatus());
        assertEquals(1000L, m.getStartTime());
        assertEquals(1000L, m.getEachTime(MatchStatus.RUNNING));
        assertEquals(600000L, m.getPlayLog(rival).getSplits().get(MatchSplit.COMPLETE_MATCH));
        // 10 min completion + 5 min time attack, under the 30 min limit
        assertEquals(900000L, m.getTimeLimit());
        assertEquals(Collections.singletonMap(class_1802.field_8609, 2), m.getPlayLog(rival).getInventory());
        assertEquals(40, m.getWorldGenProgress(rival));
        // The rival at 40 percent is the only player still generating a world.
        assertEquals(1, m.getWorldGeneratingPlayers().size());
        // A timeline entry serialises as uuid, key and time.
        assertEquals("{\"uuid\":" + q(RIVAL) + ",\"key\":\"projectelo.timeline.scout\",\"time\":7}", GSON.toJson(m.getTimelines().get(0)));
        // a second player's later completion keeps the first one's deadline
        send("p$split", ME, "COMPLETE_MATCH", 700000);
        await(() -> m.getPlayLog(get(m, ME)).getSplits().containsKey(MatchSplit.COMPLETE_MATCH));
        assertEquals(600000L, m.getLocalData().getFirstCompletionTime());
        assertEquals(900000L, m.getTimeLimit());
    }

    @Test
    void voteTypeAndReset() {
        OnlineMatch r = match("RANKED", "null", "[]", DEFAULT_OPTION, ME_P, RIVAL_P);
        // Before the match starts running, a reset is allowed.
        assertTrue(r.canResetWorld());
        send("p$status", "RUNNING", System.currentTimeMillis());
        await(() -> r.getStatus() == MatchStatus.RUNNING);
        assertEquals(0, r.getVoteType());
        // Disallowing seed changes gives -1 even though the match is running.
        r.setCanSeedChange(false);
        assertEquals(-1, r.getVoteType());
        // 4 min 30 s after the start
        long start = System.currentTimeMillis() - 270000L;
        send("p$status", "RUNNING", start);
        await(() -> r.getStartTime() == start);
        // At 270000 ms, that is 4 min 30 s, after the start, the vote type is 1.
        assertEquals(1, r.getVoteType());
        // Once behaviours are blocked, the vote type is -1 whatever was set, and no reset is
        // allowed.
        r.setVoteType(2);
        r.setBlockBehaviors(true);
        assertEquals(-1, r.getVoteType());
        assertFalse(r.canResetWorld());
        r.setBlockBehaviors(false);
        // A completed or forfeited run cannot reset, and a forfeit also makes the vote type -1.
        r.getLocalData().setCompleted(true);
        assertFalse(r.canResetWorld());
        r.getLocalData().setCompleted(false);
        r.getLocalData().setHasForfeit();
        assertFalse(r.canResetWorld());
        assertEquals(-1, r.getVoteType());

        // In a PRIVATE room the host gets 0 and a non-host gets -1.
        OnlineMatch m = match("PRIVATE", q(ME), "[]", DEFAULT_OPTION, ME_P, RIVAL_P);
        assertEquals(0, m.getVoteType());
        m = match("PRIVATE", q(RIVAL), "[]", DEFAULT_OPTION, ME_P, RIVAL_P);
        assertEquals(-1, m.getVoteType());
        // set seed, DISABLE_RESET
        m = match("RANKED", "null", "[]", "null,\"ANY\",true,1,30,0,\"default\"", ME_P, RIVAL_P);
        assertEquals(-1, m.getVoteType());
        assertFalse(m.canResetWorld());
        // allows multiple completions
        m = match("RANKED", "null", "[]", "null,\"ANY\",false,0,30,0,\"scout\",15,8", ME_P, RIVAL_P);
        m.getLocalData().setCompleted(true);
        // A completed scout run can still reset, and its vote type is 1.
        assertTrue(m.canResetWorld());
        assertEquals(1, m.getVoteType());
    }

    @Test
    void complete() {
        OnlineMatch m = match("RANKED", "null", "[]", DEFAULT_OPTION, ME_P, RIVAL_P);
        // The start is 3 s in the past, which is the window the complete helper checks the IGT
        // against.
        start(m, System.currentTimeMillis() - 3000L);
        assertFalse(client.createdWorlds.get(client.createdWorlds.size() - 1).allowCommands);
        // After the IGT come the dragon damage of 40 and the player's field_7520 of 12, followed
        // by four flags set from the armor flag and the items placed in the three inventory lists.
        m.getLocalData().setMaxDragonDamage(40);
        m.getLocalData().setHasEquipArmor();
        class_746 player = client.field_1724;
        player.field_7514.field_7548.set(2, new class_1799(class_1802.field_22028, 1));
        player.field_7514.field_7547.set(5, new class_1799(class_1802.field_8367, 1));
        player.field_7514.field_7544.set(0, new class_1799(class_1802.field_8609, 1));
        player.field_7520 = 12;
        assertEquals(class_1934.field_9215, client.field_1761.method_2920());
        assertEquals("40,12,true,true,true,true]", complete(m));
        // The switch to field_9219 follows SPECTATE_AT_ENDS: when that option is off, further
        // down, the mode stays at field_9215.
        assertEquals(class_1934.field_9219, client.field_1761.method_2920());
        assertFalse(m.getReplay().getPersonalPlayerTracker().isTracking());
        assertTrue(m.getLocalData().hasCompleted());

        client.field_1724 = new class_746();
        client.field_1724.field_7514.field_7547.set(0, new class_1799(class_1802.field_22020, 1));
        // The mode is set back to field_9215 so the second completion can be seen to leave it
        // there.
        client.field_1761.method_2907(class_1934.field_9215);
        SpeedRunOption.setOption(SPECTATE_AT_ENDS, false);
        // A fresh player with a single item and field_7520 of 0 changes the last two flags.
        assertEquals("40,0,true,true,false,false]", complete(m));
        assertEquals(class_1934.field_9215, client.field_1761.method_2920());
        SpeedRunOption.setOption(SPECTATE_AT_ENDS, true);
        // With no player at all, the second flag turns false as well.
        client.field_1724 = null;
        assertEquals("40,0,true,false,false,false]", complete(m));
    }

    @Test
    void nextRound() {
        // Flag 4 in the option selects free scout, and THIRD joins as a spectator.
        OnlineMatch m = match("RANKED", "null", "[]", "null,\"ANY\",false,0,30,0,\"scout\",15,4", ME_P, RIVAL_P, player(THIRD, "Third", true));
        OnlinePlayer rival = get(m, RIVAL), me = get(m, ME);
        send("p$status", "RUNNING", 5);
        // A timeline entry and an offline rival are set up so the next round can be seen to clear
        // them.
        send("p$timeline", RIVAL, "k", 6);
        send("p$player_status", RIVAL, "OFFLINE");
        await(() -> rival.getStatus() == PlayerStatus.OFFLINE);
        PlayLog log = m.getPlayLog(me);
        Replay replay = m.getReplay();
        // Forfeit and blocked behaviours are set so the reset can be seen to clear them.
        m.getLocalData().setHasForfeit();
        m.setBlockBehaviors(true);
        // Moving to IDLE starts the next round.
        send("p$status", "IDLE", 9);
        // free scout (flag 4) starts players at SCOUTING, spectators at nothing
        await(() -> m.getPlayLog(me).getSplits().equals(Collections.singletonMap(MatchSplit.SCOUTING, 0L)));
        // The next round gets a new play log object, not a cleared copy of the old one.
        assertNotSame(log, m.getPlayLog(me));
        assertTrue(m.getPlayLog(get(m, THIRD)).getSplits().isEmpty());
        // The offline rival is removed together with its play log.
        assertFalse(m.getPlayers().contains(rival));
        assertNull(m.getPlayLog(rival));
        assertTrue(m.getTimelines().isEmpty());
        assertNull(m.getEachTime(MatchStatus.RUNNING));
        // The replay is rebuilt but keeps the same secret key, and it has a tracker for the local
        // player's UUID.
        assertNotSame(replay, m.getReplay());
        assertEquals(replay.getSecretKey(), m.getReplay().getSecretKey());
        assertTrue(m.getReplay().getOpponentPlayerTracker(me.getUUID()).isPresent());
        assertFalse(m.getLocalData().hasForfeit());
        assertFalse(m.shouldBlockBehaviors());
    }

    @Test
    void spectator() throws Exception {
        // The local player is a spectator here, which enables the remote frame and the saved match
        // file.
        OnlineMatch m = match("RANKED", "null", "[]", DEFAULT_OPTION, player(ME, "Me", true), RIVAL_P, player(THIRD, "Third", false));
        send("p$inventory", RIVAL, "{\"minecraft:diamond\":3}");
        send("p$timeline", RIVAL, "k", 7);
        // Result entries are [uuid, rank, time]; the test waits until THIRD's completion of 4000
        // is applied.
        send("p$result", RIVAL, "[[" + q(RIVAL) + ",1,5000],[" + q(THIRD) + ",2,4000]]");
        await(() -> m.getPlayLog(get(m, THIRD)).getCompletion() == 4000L);
        File file = GLOBAL_PATH.resolve("spectate_match.json").toFile();
        // Any earlier file is removed so that the wait sees a file written by this match.
        file.delete();
        // The frame checks run only when a display is available.
        boolean display = !GraphicsEnvironment.isHeadless();
        send("p$status", "START_GEN", 1);
        // At START_GEN the frame is shown with a row for each non-spectator player.
        if (display) await(() -> OnlineMatch.getRemoteFrame().map(f -> f.isVisible() && rows(f).toString().equals("[Rival  -, Third  -]")).orElse(false));
        send("p$status", "END", 2);
        await(file::exists);
        // Waiting on an empty task lets the work queued on THREAD_EXECUTOR before it finish, so
        // the file is read complete.
        THREAD_EXECUTOR.submit(() -> { }).get();
        JsonObject json = GSON.fromJson(FileUtils.readFileToString(file, StandardCharsets.UTF_8), JsonObject.class);
        assertEquals(3, json.getAsJsonArray("players").size());
        // Completions are ordered by time, THIRD at 4000 before RIVAL at 5000, even though RIVAL
        // has rank 1.
        assertEquals("[{\"player\":" + q(THIRD) + ",\"time\":4000},{\"player\":" + q(RIVAL) + ",\"time\":5000}]", json.get("completes").toString());
        // Inventory keys are saved without the minecraft: prefix.
        assertEquals("{\"diamond\":3}", json.getAsJsonObject("inventories").get(RIVAL).toString());
        assertEquals(1, json.getAsJsonArray("timelines").size());
        if (display) await(() -> !OnlineMatch.getRemoteFrame().get().isVisible() && rows(OnlineMatch.getRemoteFrame().get()).isEmpty());
    }

    @Test
    void replayStream() throws Exception {
        OnlineMatch m = match("RANKED", "null", "[]", DEFAULT_OPTION, ME_P, RIVAL_P);
        // The rival's tracker timeline is where decoded points for the rival end up.
        List<Point> timeline = m.getReplay().getOpponentPlayerTracker(UUIDUtils.fromString(RIVAL)).get().getTimeline();
        // 20 bytes: no whole IV and cipher block, so it does not decrypt
        String first = replay(RIVAL, 5, 1), bad = Base64.getEncoder().encodeToString(new byte[20]), unknown = replay(THIRD, 6, 1), last = replay(RIVAL, 7, 4);
        // Only first and last reach the timeline: bad does not decrypt, and unknown belongs to
        // THIRD, who is not in this match.
        for (String data : new String[]{first, bad, unknown, last}) send("p$replay", data);
        await(() -> timeline.size() == 2);
        Point point = timeline.get(0);
        // The first point decodes to time 5 and x, y, z of 1, 2, 3.
        assertArrayEquals(new double[]{5, 1, 2, 3}, new double[]{point.time, point.x, point.y, point.z});
        assertEquals(7L, timeline.get(1).time);
        // All four lines are written to the file as received, including the one that does not
        // decrypt and the unknown player's.
        awaitFile(Arrays.asList(first, bad, unknown, last));

        // Closing the stream is awaited before the next line is sent.
        m.closeReplayStream().get();
        String next = replay(RIVAL, 8, 0);
        send("p$replay", next);
        // the closed stream is gone: the next line starts a new file
        awaitFile(Collections.singletonList(next));
    }
}
