/*
 * Tests the forfeit and scout confirmation screens against a running two-player match on the test
 * server. A screen is opened on the client, its first child is taken as the confirm button, and
 * ticks advance its cooldown. Results are read from the socket events sent, from the toast drawn
 * after the server answers, from the game mode, and from the worlds the client creates.
 */
package com.pelbebex.client.gui.screen.match;

import com.pelbebex.client.ClientTestBase;
import com.pelbebex.client.info.match.online.MatchStatus;
import com.pelbebex.client.info.match.online.OnlineMatch;
import com.pelbebex.client.info.match.online.gamemode.ScoutRouteGameMode;
import com.pelbebex.client.socket.SocketInstance;

import java.util.List;

import net.minecraft.class_1934;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class MatchScreensTest extends ClientTestBase {
    static OnlineMatch running(String option) {
        OnlineMatch m = match("RANKED", "null", "[]", option, player(ME, "Me", false), player(RIVAL, "Rival", false));
        start(m, 1);
        return m;
    }

    static class_4185 open(class_437 screen) {
        client.method_1507(screen);
        return (class_4185) screen.method_25396().get(0);
    }

    static void tick(int times) {
        for (int i = 0; i < times; i++) client.field_1755.method_25393();
    }

    // counts the events sent since from, after a marker event sent behind them on the same socket
    static long sent(int from, String event) {
        // Without waiting for this marker, a count of 0 could be read before an event that is
        // still on its way had reached the server.
        SocketInstance.getInstance().emit("p$sync");
        received(from, "[\"p$sync\"");
        return server.received.stream().skip(from).filter(l -> l.startsWith("[\"" + event + "\"")).count();
    }

    static String answer(class_4185 yes) {
        int toasts = client.method_1566().toasts.size();
        click(yes);
        // The client's queued tasks are run until the screen closes, which happens once the
        // server's answer has been handled.
        await(() -> {
            client.runTasks();
            return client.field_1755 == null;
        });
        // Exactly one new toast must appear. Drawing it puts its message last in the drawn list,
        // for example "7,12 The forfeit failed.".
        assertEquals(toasts + 1, client.method_1566().toasts.size());
        client.method_1566().toasts.get(toasts).method_1986(null, null, 0L);
        List<String> drawn = client.field_1772.drawn;
        return drawn.get(drawn.size() - 1);
    }

    @Test
    void forfeit() {
        OnlineMatch m = running(DEFAULT_OPTION);
        class_4185 yes = open(new ForfeitMatchConfirmScreen(null));
        int mark = server.received.size();
        // A click after 60 ticks leaves the button inactive and sends no forfeit. One more tick
        // makes the button active.
        tick(60);
        click(yes);
        assertFalse(yes.field_22763);
        tick(1);
        assertTrue(yes.field_22763);
        server.send("[\"p$status\",\"END\",2]");
        await(() -> m.getStatus() == MatchStatus.END);
        // With the match at END, this click also sends nothing; sent counts zero forfeits over
        // both clicks.
        click(yes);
        assertEquals(0, sent(mark, "p$forfeit"));
        // the server keeps END and answers false
        m.setStatus(MatchStatus.RUNNING);
        assertEquals("7,12 The forfeit failed.", answer(yes));
        assertFalse(m.getLocalData().hasForfeit());
        // A refused forfeit leaves the game mode at field_9215, and an accepted one moves it to
        // field_9219.
        assertEquals(class_1934.field_9215, client.field_1761.method_2920());

        yes = open(new ForfeitMatchConfirmScreen(null));
        // With the server back at RUNNING and 61 ticks past the cooldown, the second screen's
        // forfeit succeeds and personal tracking stops.
        server.send("[\"p$status\",\"RUNNING\",3]");
        tick(61);
        assertEquals("7,12 You forfeited the match.", answer(yes));
        assertTrue(m.getLocalData().hasForfeit());
        assertFalse(m.getReplay().getPersonalPlayerTracker().isTracking());
        assertEquals(class_1934.field_9219, client.field_1761.method_2920());
    }

    @Test
    void forfeitCooldownFollowsTimer() {
        OnlineMatch m = running(DEFAULT_OPTION);
        ForfeitMatchConfirmScreen screen = new ForfeitMatchConfirmScreen(null);
        server.send("[\"p$forfeit_timer\",8]");
        await(() -> m.getForfeitTimer() != null);
        class_4185 yes = open(screen);
        // 8 s in 50 ms ticks, and the time the event took
        assertEquals(161, screen.getCooldown(), 1.0);
        // The button is still inactive after 61 ticks because the cooldown is about 161.
        tick(61);
        assertFalse(yes.field_22763);
        // A negative timer puts the cooldown back to 60.
        server.send("[\"p$forfeit_timer\",-10]");
        await(() -> screen.getCooldown() == 60);
    }

    @Test
    void scout() {
        // The option string selects the scout game mode.
        OnlineMatch m = running("null,\"ANY\",false,0,30,0,\"scout\",15,0");
        // The run is marked completed and tracking is stopped, so the confirm can be seen to undo
        // both.
        m.getLocalData().setCompleted(true);
        m.getReplay().getPersonalPlayerTracker().stopTracking();
        int mark = server.received.size(), worlds = client.createdWorlds.size();
        class_4185 yes = open(new ScoutConfirmScreen(true, null));
        click(yes);
        // Confirming sends the scout timeline event.
        assertEquals("[\"p$timeline\",\"projectelo.timeline.scout\",true,\"\"]", received(mark, "[\"p$timeline\""));
        assertTrue(((ScoutRouteGameMode) m.getOption().getGameMode()).isScouting());
        assertFalse(m.getLocalData().hasCompleted());
        // Confirming also creates exactly one new world, and that world allows commands.
        assertEquals(worlds + 1, client.createdWorlds.size());
        assertTrue(client.createdWorlds.get(worlds).allowCommands);
        assertTrue(m.getReplay().getPersonalPlayerTracker().isTracking());

        // With behaviours blocked, the confirm sends no timeline and creates no world.
        m.setBlockBehaviors(true);
        mark = server.received.size();
        click(yes);
        assertEquals(0, sent(mark, "p$timeline"));
        assertEquals(worlds + 1, client.createdWorlds.size());
    }
}
