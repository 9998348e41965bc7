/*
 * Checks that game modes rebuilt from socket payloads keep their flags, turn back into the same
 * data string and name the right next mode. It also checks that the scout mode sets up the
 * speedrun timer and the match run timer. The second test builds a match through ClientTestBase,
 * has the test server push a RUNNING status, and waits for it before reading the mode from the
 * match options.
 */
package com.pelbebex.client.info.match.online.gamemode;

import com.pelbebex.client.ClientTestBase;
import com.pelbebex.client.info.match.online.MatchStatus;
import com.pelbebex.client.info.match.online.OnlineMatch;
import com.pelbebex.client.socket.SocketEvent;
import com.redlimerl.speedrunigt.timer.InGameTimer;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * match(), player(), server, await and the ME, RIVAL and THIRD ids used below all come from
 * ClientTestBase.
 */
class GameModeTest extends ClientTestBase {
    @Test
    void payloadAndDataString() {
        // 0b10110 is 16 + 4 + 2 = 22, so the data string reads 20:22: the scout time, then the
        // flag word in decimal.
        ScoutRouteGameMode scout = (ScoutRouteGameMode) GameMode.getFromPayload(new SocketEvent("scout", 20, 0b10110));
        assertEquals(20, scout.getScoutTime());
        assertFalse(scout.isEnableCheat());
        assertTrue(scout.isEnableSeed() && scout.isEnableFreeScout() && scout.shouldResetTimer());
        assertFalse(scout.isAllowMultipleCompletions());
        assertEquals("20:22", scout.toDataString());
        String[] data = scout.toDataString().split(":");
        // The two numbers go back in through the two-int SocketEvent, with no mode name, and must
        // give the same string.
        assertEquals(scout.toDataString(), new ScoutRouteGameMode(new SocketEvent(Integer.parseInt(data[0]), Integer.parseInt(data[1]))).toDataString());
        assertTrue(scout.nextGameMode() instanceof DefaultGameMode);
        assertFalse(scout.enableSeedChange());

        GameMode other = GameMode.getFromPayload(new SocketEvent("unknown", 5));
        assertTrue(other instanceof DefaultGameMode);
        assertEquals("", other.toDataString());
        assertTrue(other.nextGameMode() instanceof DefaultGameMode && other.enableSeedChange());
    }

    @Test
    void timerInitialize() {
        // time limit 30 min, IGT_MODE flag (bit 1)
        OnlineMatch match = match("RANKED", "null", "[]", "null,\"ANY\",false,2,30,0,\"scout\",15,0", player(ME, "Me", false));
        server.send("[\"p$status\",\"RUNNING\",1000]");
        await(() -> match.getStatus() == MatchStatus.RUNNING);
        ScoutRouteGameMode scout = (ScoutRouteGameMode) match.getOption().getGameMode();
        InGameTimer timer = InGameTimer.getInstance();
        scout.onTimerInitialize(timer, match);
        assertEquals("ANY", timer.getCategory().getID());
        assertTrue(timer.isRTAMode() && timer.isPaused());
        assertEquals(1000L, timer.getStartTime());
        // 30 * 60 * 1000 = 1,800,000 ms is the full limit, since no reset flag is set yet.
        assertEquals(30 * 60 * 1000L, match.getRunTimer().getIGT());

        // multiple completions with a timer reset: the run timer starts again from now
        scout.setAllowMultipleCompletions(true);
        scout.setResetTimer(true);
        scout.onTimerInitialize(timer, match);
        assertTrue(match.getRunTimer().getIGT() < 1000L);
        // With scouting on, the reset is expected not to apply, and the run timer is back at the
        // full limit.
        scout.setScouting(true);
        scout.onTimerInitialize(timer, match);
        assertEquals(30 * 60 * 1000L, match.getRunTimer().getIGT());
    }
}
