/*
 * Checks how OnlinePlayer reads a player from a JSON array and how hiding a player on the client
 * masks its name, id, rating and role. It also checks how PlayerPermission reads a colon-separated
 * list of numbers. The Elo-hiding option is static state, so the test sets it before each parse
 * that depends on it and restores false afterwards.
 */
package com.pelbebex.client.info.player;

import com.pelbebex.client.ClientTestBase;
import com.pelbebex.client.PelbeBexClient;
import com.pelbebex.client.config.RankedOptions;
import com.redlimerl.speedrunigt.option.SpeedRunOption;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PlayerParsingTest extends ClientTestBase {
    @Test
    void playersParseAndHide() {
        SpeedRunOption.setOption(RankedOptions.HIDE_ELO_SCORE, false);
        // Field 3 holds the Elo rate and field 4 the rank, matching the 1400 and 7 asserted below;
        // the one-entry achievement list gives one achievement.
        OnlinePlayer rival = OnlinePlayer.of("[\"" + RIVAL + "\",\"Rival\",2,1400,7,\"kr\",1,[{\"id\":\"top\",\"level\":3}],0,5]");
        assertEquals("Rival", rival.getNickname());
        assertEquals(1400, rival.getEloRate());
        assertEquals(7, rival.getEloRank());
        assertTrue(rival.isSpectator() && rival.isAnonymous() && !rival.isMe());
        assertEquals(1, rival.getAchievements().size());
        // With the same id and a different nickname, the test expects the two players to be equal.
        assertEquals(rival, OnlinePlayer.of(player(RIVAL, "Renamed", false)));
        OnlinePlayer third = OnlinePlayer.of("[\"" + THIRD + "\",\"X\",0,null,null,null,0,[],1,0]");
        assertTrue(third.isChatDisabled() && !third.isSpectator());
        assertNull(third.getEloRate());

        rival.setHideOnClient(true);
        assertEquals("[Opponent]", rival.getNickname());
        assertEquals(OnlinePlayer.ANONYMOUS_PLAYER.getUUID(), rival.getDisplayUUID());
        assertNull(rival.getEloRate());
        assertEquals(0, rival.getRoleType());
        // ANONYMOUS_PLAYER is one static object, so hiding it here stays in effect for anything
        // that runs later in the same JVM.
        OnlinePlayer.ANONYMOUS_PLAYER.setHideOnClient(true);
        assertEquals("[Opponent]", OnlinePlayer.ANONYMOUS_PLAYER.getNickname());

        SpeedRunOption.setOption(RankedOptions.HIDE_ELO_SCORE, true);
        assertNull(OnlinePlayer.of(player(THIRD, "Third", false)).getEloRank());
        // The option is static state shared by all tests, so it goes back to false once this check
        // is done.
        SpeedRunOption.setOption(RankedOptions.HIDE_ELO_SCORE, false);

        OnlinePlayer me = OnlinePlayer.of(player(ME, "Me", false));
        assertSame(me, PelbeBexClient.LOCAL_PLAYER);
        assertTrue(me.isMe());
        // Three fields are too few for the fixed positions the parser reads, so parsing throws
        // rather than filling in defaults.
        assertThrows(IndexOutOfBoundsException.class, () -> OnlinePlayer.of("[\"" + RIVAL + "\",\"Rival\",0]"));
    }

    @Test
    void permissionsParse() {
        PlayerPermission permission = PlayerPermission.of("1:0:0:1:0:2:5:1");
        assertTrue(permission.isAnonymousProfile() && permission.isCustomBackgroundImage() && permission.canPrivateRoomSinglePlay());
        assertFalse(permission.isJoinRequest() || permission.isCustomRoomName() || permission.isCustomSeedType());
        assertEquals(5, permission.getMaxPrivateRoomReplayLimit());
        assertEquals(1, permission.getMinPrivateRoomReplayLimit());
        assertNull(PlayerPermission.of(null));
        // Only three of the eight fields are present, so reading a later position overruns the
        // split array.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> PlayerPermission.of("1:0:0"));
        assertThrows(NumberFormatException.class, () -> PlayerPermission.of("1:0:0:1:0:0:x:1"));
    }
}
