/*
 * Checks the Discord Rich Presence toggle on the generic options screen against a local
 * DiscordServer listening on a temporary IPC path. Turning the option on sends a Playing activity,
 * turning it off sends null, and once that server is stopped the row's hover text reports that
 * presence is not available while a click still changes the stored option.
 */
package com.pelbebex.client.gui;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.DiscordServer;

import static com.pelbebex.client.config.RankedOptionCategory.GENERIC;
import static com.pelbebex.client.config.RankedOptions.ENABLE_DISCORD_RPC;
import static com.redlimerl.speedrunigt.option.SpeedRunOption.getOption;
import static com.redlimerl.speedrunigt.option.SpeedRunOption.setOption;
import static org.junit.jupiter.api.Assertions.*;

class DiscordPresenceTest extends GuiTestBase {
    @Test
    void toggleSetsAndClearsActivityAndWarnsWithoutDiscord(@TempDir Path dir) throws Exception {
        Path ipc = dir.resolve("ipc");
        // The client is pointed at this test's IPC path before the server starts and before any
        // toggle is pressed.
        System.setProperty("pelbebex.discord.ipc", ipc.toString());
        DiscordServer discord = DiscordServer.start(ipc);
        setOption(ENABLE_DISCORD_RPC, false);
        open(GENERIC);
        // Activities recorded before this point are skipped: the first press must add entry mark
        // and the second press entry mark + 1.
        int mark = discord.activities.size();
        press("Discord Rich Presence", 322);
        assertTrue(discord.activities.get(mark).startsWith("{\"state\":\"Playing\""));
        assertTrue(shows("Discord Rich Presence: ON"));
        press("Discord Rich Presence", 322);
        assertEquals("null", discord.activities.get(mark + 1));
        assertFalse(getOption(ENABLE_DISCORD_RPC));

        discord.stop();
        press("Discord Rich Presence", 322);
        open(GENERIC);
        int y = rowY("Discord Rich Presence");
        // Rendering with the mouse at x 322 on the row's y hovers the row, and the not-available
        // note is expected in the text drawn for that hover.
        assertTrue(render(322, y).stream().anyMatch(line -> line.endsWith(" Not available on this device.")));
        press(322, y);
        assertTrue(getOption(ENABLE_DISCORD_RPC));
        // Presence is switched back off so later tests do not start with it on.
        setOption(ENABLE_DISCORD_RPC, false);
    }
}
