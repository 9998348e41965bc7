/*
 * Speaks Discord's IPC protocol over a Unix domain socket. The first enable opens the socket,
 * sends an opcode-0 handshake and waits for a READY reply; every enable then sends an opcode-1
 * SET_ACTIVITY command and waits for its answer. disableRichPresence clears the activity with a
 * JSON null and closes the channel. Any failure while enabling sets discordError and drops the
 * channel, so the next enable starts again from a fresh handshake.
 */
package com.pelbebex.client.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Rich presence through the Discord client's local IPC socket: frames of a little-endian opcode,
 * length and JSON body. The connection stays open while rich presence is enabled.
 */
public class DiscordRPCUtils {
    private static SocketChannel channel = null;
    private static boolean discordError = false;

    public static synchronized void enableRichPresence() {
        try {
            if (channel == null) {
                // The socket path defaults to discord-ipc-0 in the JVM's temporary directory; the
                // pelbebex.discord.ipc property can set another path.
                String path = System.getProperty("pelbebex.discord.ipc", new File(System.getProperty("java.io.tmpdir"), "discord-ipc-0").getPath());
                // Assigned before the handshake so that write and read can use it; if the
                // handshake fails, the catch closes the channel and sets it back to null.
                channel = SocketChannel.open(UnixDomainSocketAddress.of(path));
                JsonObject handshake = new JsonObject();
                handshake.addProperty("v", 1);
                handshake.addProperty("client_id", System.getProperty("pelbebex.discord.appId", "1000000000000000000"));
                write(0, handshake);
                JsonObject ready = read();
                // A reply without evt, or with any other event, counts as a failed handshake and
                // reaches the catch like any I/O error.
                if (!ready.has("evt") || !"READY".equals(ready.get("evt").getAsString())) throw new IOException("Discord handshake failed: " + ready);
            }
            JsonObject activity = new JsonObject();
            activity.addProperty("state", "Playing");
            setActivity(activity);
            // Cleared only after the activity reply is read, so a later success clears an earlier
            // error.
            discordError = false;
        } catch (Exception e) {
            discordError = true;
            // Closing on any error, including a failed SET_ACTIVITY on an already open channel,
            // forces a new handshake next time instead of reusing a channel in an unknown state.
            close();
        }
    }

    public static synchronized void disableRichPresence() {
        if (channel == null) return;
        try {
            // A null activity clears the presence; a failure here is ignored because the channel
            // is closed next anyway.
            setActivity(JsonNull.INSTANCE);
        } catch (IOException ignored) {
        }
        close();
    }

    public static boolean hasDiscordError() {
        return discordError;
    }

    private static void setActivity(JsonElement activity) throws IOException {
        JsonObject args = new JsonObject();
        args.addProperty("pid", ProcessHandle.current().pid());
        args.add("activity", activity);
        JsonObject command = new JsonObject();
        command.addProperty("cmd", "SET_ACTIVITY");
        command.add("args", args);
        command.addProperty("nonce", UUID.randomUUID().toString());
        write(1, command);
        // The reply is read and discarded so the next read starts at a frame boundary; a close
        // frame here throws.
        read();
    }

    private static void write(int opcode, JsonObject json) throws IOException {
        byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
        // 8 header bytes plus the body: a 20-byte body makes a 28-byte frame of the opcode, the
        // length 20 and the body, with both ints little-endian.
        ByteBuffer buffer = ByteBuffer.allocate(8 + body.length).order(ByteOrder.LITTLE_ENDIAN);
        // flip sets the limit to the bytes written and rewinds the position; the loop repeats
        // because one channel write may send only part of the buffer.
        buffer.putInt(opcode).putInt(body.length).put(body).flip();
        while (buffer.hasRemaining()) channel.write(buffer);
    }

    // only opcode 1 (a reply) is expected; 2 (close) and anything else end the connection
    private static JsonObject read() throws IOException {
        ByteBuffer header = readFully(8);
        int opcode = header.getInt();
        // The header's length sets the size of the second read, so exactly one body is consumed.
        // The body is read before the opcode check, so a close message can go into the exception.
        String body = new String(readFully(header.getInt()).array(), StandardCharsets.UTF_8);
        if (opcode != 1) throw new IOException("Discord closed the connection: " + body);
        return JsonParser.parseString(body).getAsJsonObject();
    }

    private static ByteBuffer readFully(int length) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.hasRemaining()) {
            // A negative count means end of stream; without this check, the loop would never end
            // on a closed socket.
            if (channel.read(buffer) < 0) throw new IOException("Discord closed the connection");
        }
        // flip makes the filled bytes readable from position 0, so getInt reads the opcode first
        // and then the length.
        buffer.flip();
        return buffer;
    }

    private static void close() {
        try {
            // Errors while closing are ignored and the field is cleared in every case, so a later
            // enable always opens a new channel.
            if (channel != null) channel.close();
        } catch (IOException ignored) {
        }
        channel = null;
    }
}
