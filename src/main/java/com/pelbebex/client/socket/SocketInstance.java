/*
 * Owns a single socket.io client built when the class loads, whose connect handler sends p$login
 * with two values taken from the session. Handlers live in a shared map and are looked up when an
 * event arrives, so on can replace a handler without adding a second socket listener. The server
 * URL comes from the pelbebex.server system property, so the property must be set before the class
 * is first used.
 */
package com.pelbebex.client.socket;

import com.google.common.collect.Maps;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URI;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.class_310;
import net.minecraft.class_320;

/**
 * The one connection to the match server, at the URL of the pelbebex.server setting.
 */
public class SocketInstance {
    private static final Map<String, Consumer<SocketEvent>> HANDLERS = Maps.newConcurrentMap();
    private static final SocketInstance INSTANCE = new SocketInstance();

    private final Socket socket;

    private SocketInstance() {
        // The property is read once, when the class loads; changing it later has no effect.
        this.socket = IO.socket(URI.create(System.getProperty("pelbebex.server", "http://localhost:8087")));
        this.socket.on(Socket.EVENT_CONNECT, args -> {
            class_320 session = class_310.method_1551().method_1548();
            // Runs on every connect event, so each new connection logs in again.
            this.emit("p$login", session.method_1673(), session.method_1676());
        });
    }

    public static SocketInstance getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps one handler per event: a later call for the same event replaces the earlier handler.
     */
    public static void on(String event, Consumer<SocketEvent> handler) {
        // put returns null only the first time an event name is registered, so the socket listener
        // is added once per event name.
        if (HANDLERS.put(event, handler) == null) {
            // The handler is looked up when the event fires, so the most recently registered one
            // runs.
            INSTANCE.socket.on(event, args -> HANDLERS.get(event).accept(new SocketEvent(args)));
        }
    }

    public void emit(String event, Object... args) {
        this.socket.emit(event, args);
    }

    public void connect() {
        this.socket.connect();
    }
}
