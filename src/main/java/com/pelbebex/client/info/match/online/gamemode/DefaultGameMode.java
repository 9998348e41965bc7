/*
 * Gives the mode named default, which writes an empty data string and always names a fresh
 * DefaultGameMode as its next mode, so cycling never leaves it.
 */
package com.pelbebex.client.info.match.online.gamemode;

public class DefaultGameMode extends GameMode {

    public DefaultGameMode() { super("default"); }

    @Override
    public String toDataString() { return ""; }

    @Override
    public GameMode nextGameMode() { return new DefaultGameMode(); }
}
