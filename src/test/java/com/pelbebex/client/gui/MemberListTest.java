/*
 * Tests the room member list screen: how members are ordered, which row buttons each role gets,
 * the socket events those buttons send, and how the result view ranks players and labels them.
 * Each test builds a match from server data and opens the screen with one tick. It then renders
 * the list and clicks a child button of a row. Finally it checks either the mute state or the
 * event that the test server received from that mark onward.
 */
package com.pelbebex.client.gui;

import com.pelbebex.client.info.match.online.OnlineMatch;
import com.pelbebex.client.info.player.OnlinePlayer;
import com.pelbebex.client.interaction.PlayerMuteManager;
import com.pelbebex.client.utils.UUIDUtils;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.class_339;
import net.minecraft.class_4069;
import org.junit.jupiter.api.Test;
import standin.Main;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.*;

class MemberListTest extends GuiTestBase {
    /**
     * Extra player UUID strings, used for rooms with four or five members.
     */
    private static final String FOURTH = "dddddddddddddddddddddddddddddddd", FIFTH = "eeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee";

    // the host's screen for the current match's member list, after its first tick
    static void open(boolean result) {
        client.method_1507(new Main.MemberListScreen(null, result));
        client.field_1755.method_25393();
    }

    private static String q(String uuid) {
        return "\"" + uuid + "\"";
    }

    // child k (0 active, 1 promote, 2 demote) of row i
    private static class_339 button(int row, int k) {
        return (class_339) ((class_4069) ((Main.MemberListScreen) client.field_1755).list.method_25396().get(row)).method_25396().get(k);
    }

    private static List<String> names(List<String> drawn, String... names) {
        // Keeps the text after the first space of each drawn line, and only lines that are one of
        // the given names, in drawn order. The result is the top-to-bottom row order with all
        // other labels removed.
        return drawn.stream().map(line -> line.substring(line.indexOf(' ') + 1)).filter(Arrays.asList(names)::contains).collect(Collectors.toList());
    }

    @Test
    void roomListOrdersMembersAndTogglesMuteOutsidePrivateRooms() {
        OnlineMatch match = match("EVENT", q(RIVAL), "[" + q(THIRD) + "]", DEFAULT_OPTION, player(FIFTH, "Other", false), player(ME, "Me", false),
                player(FOURTH, "Spec", true), player(THIRD, "Co", false), player(RIVAL, "Host", false));
        UUID rival = UUIDUtils.fromString(RIVAL);
        // The rival is cleared from the mute manager first, so the first click is known to mute.
        PlayerMuteManager.removePlayer(rival);
        open(false);
        // The players were given as Other, Me, Spec, Co, Host, and the list reorders them: the
        // host first, then the co-host, then Spec, Me and Other.
        assertEquals(asList("Host", "Co", "Spec", "Me", "Other"), names(render(0, 0), "Host", "Co", "Spec", "Me", "Other"));
        // In this EVENT room, the first button of the host's row toggles mute. Clicking it again
        // unmutes, and the Unmute label goes away.
        click(button(0, 0));
        assertTrue(PlayerMuteManager.isMutedPlayer(rival));
        assertTrue(shows("Unmute"));
        click(button(0, 0));
        assertFalse(PlayerMuteManager.isMutedPlayer(rival));
        assertFalse(shows("Unmute"));
    }

    @Test
    void hostKicksBansAndPromotesInPrivateRoom() {
        OnlineMatch match = match("PRIVATE", q(ME), "[]", DEFAULT_OPTION, player(ME, "Me", false), player(RIVAL, "Rival", false), player(THIRD, "Third", false));
        OnlinePlayer rival = match.getPlayers().get(1);
        open(false);
        render(0, 0);
        // Events are searched from this mark, so traffic from setting up the match cannot satisfy
        // received.
        int mark = server.received.size();
        click(button(1, 1));
        assertEquals("[\"p$promote\"," + q(RIVAL) + "]", received(mark, "[\"p$promote\""));
        // The promotion takes effect only when the server answers, so the test waits until the
        // match reports the rival as co-host before it clicks demote.
        await(() -> match.isCoHost(rival));
        render(0, 0);
        click(button(1, 2));
        // Only the presence of the demote event is checked here, not its arguments.
        received(mark, "[\"p$demote\"");
        await(() -> !match.isCoHost(rival));
        click(button(1, 0));
        assertEquals("[\"p$kick\"," + q(RIVAL) + ",false]", received(mark, "[\"p$kick\""));
        // The mark is taken again so that the ban is matched to the second kick event and not to
        // the first.
        mark = server.received.size();
        // Key 340 is held while the screen renders and while row 2 (THIRD) is clicked, and it is
        // released afterwards. While it is held, the row button reads Ban and the kick is sent
        // with true as its third argument.
        client.field_1755.method_25404(340, 0, 0);
        boolean ban = shows("Ban");
        click(button(2, 0));
        client.field_1755.method_16803(340, 0, 0);
        // The Ban label was read while the key was still down, because any later render would show
        // the released state.
        assertTrue(ban);
        assertEquals("[\"p$kick\"," + q(THIRD) + ",true]", received(mark, "[\"p$kick\""));
    }

    @Test
    void coHostKicksOnlyPlainMembers() {
        OnlineMatch match = match("PRIVATE", q(RIVAL), "[" + q(ME) + "," + q(THIRD) + "]", DEFAULT_OPTION, player(FOURTH, "Fourth", false), player(THIRD, "Third", false),
                player(ME, "Me", false), player(RIVAL, "Rival", false));
        open(false);
        // The local player is only a co-host, so a single Kick is drawn, on Fourth's row, and the
        // host and the other co-host get none. The order shows the host, then the co-hosts in
        // their listed order, then the plain member.
        assertEquals(asList("Rival", "Me", "Third", "Fourth", "Kick"), names(render(0, 0), "Rival", "Me", "Third", "Fourth", "Kick"));
        int mark = server.received.size();
        // After sorting, row 3 is Fourth.
        click(button(3, 0));
        assertEquals("[\"p$kick\"," + q(FOURTH) + ",false]", received(mark, "[\"p$kick\""));
    }

    @Test
    void resultListSortsByRankWithUnrankedLastAndLabelsRanks() {
        OnlineMatch match = match("EVENT", "null", "[]", DEFAULT_OPTION, player(THIRD, "Third", false), player(ME, "Me", false),
                player(FOURTH, "Fourth", false), player(RIVAL, "Rival", false));
        // Each result entry is [uuid, rank, time], and THIRD's rank is 0.
        server.send("[\"p$result\"," + q(RIVAL) + ",[[" + q(THIRD) + ",0,0],[" + q(ME) + ",3,9],[" + q(RIVAL) + ",1,5],[" + q(FOURTH) + ",2,7]]]");
        // Players index 2 is Fourth in the given order, so its rank of 2 shows that the result has
        // reached the play logs.
        await(() -> match.getPlayLog(match.getPlayers().get(2)).getResultRank() == 2);
        open(true);
        List<String> drawn = render(0, 0);
        assertEquals(asList("Rival", "Fourth", "Me", "Third"), names(drawn, "Rival", "Fourth", "Me", "Third"));
        // rows from y 36, 40 apart; the label sits at row x + 16, row y + 23
        assertTrue(drawn.containsAll(asList("228,59 Winner!", "228,99 #2", "228,139 #3")), drawn.toString());
        // Third's row would take its label at y 156 + 23 = 179, and rank 0 gets no label there, so
        // the unranked player also sorts last.
        assertFalse(drawn.stream().anyMatch(line -> line.startsWith("228,179 ")));
    }
}
