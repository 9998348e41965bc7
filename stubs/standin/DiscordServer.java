// Stand-in for the Discord client's RPC IPC socket: answers the handshake and prints each activity.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DiscordServer {
    public final List<String> activities = new CopyOnWriteArrayList<>();
    private final ServerSocketChannel channel = ServerSocketChannel.open(StandardProtocolFamily.UNIX);
    private final Path path;

    private DiscordServer(Path path) throws IOException {
        this.path = path;
        Files.deleteIfExists(path);
        channel.bind(UnixDomainSocketAddress.of(path));
        new Thread(() -> {
            try {
                while (true) {
                    SocketChannel client = channel.accept();
                    new Thread(() -> serve(client)).start();
                }
            } catch (IOException ignored) {
            }
        }).start();
    }

    public static DiscordServer start(Path socketPath) throws IOException {
        return new DiscordServer(socketPath);
    }

    public void stop() throws IOException {
        channel.close();
        Files.deleteIfExists(path);
    }

    private void serve(SocketChannel client) {
        int[] op = new int[1];
        try (SocketChannel c = client) {
            JsonObject hello = JsonParser.parseString(read(c, op)).getAsJsonObject();
            if (op[0] != 0 || !hello.has("client_id") || !"1".equals(String.valueOf(hello.get("v")))) {
                write(c, 2, "{\"code\":4000,\"message\":\"Invalid handshake\"}");
                return;
            }
            // The READY payload carries only the version here, while Discord's also includes
            // config and user objects.
            write(c, 1, "{\"cmd\":\"DISPATCH\",\"evt\":\"READY\",\"data\":{\"v\":1}}");
            for (String text = read(c, op); op[0] != 2; text = read(c, op)) {
                JsonObject frame = op[0] == 1 ? JsonParser.parseString(text).getAsJsonObject() : null;
                // Commands other than SET_ACTIVITY get no reply here, while Discord answers each
                // command with its nonce.
                if (frame != null && "SET_ACTIVITY".equals(frame.get("cmd").getAsString())) {
                    String json = String.valueOf(frame.getAsJsonObject("args").get("activity"));
                    System.out.println("activity: " + json);
                    activities.add(json);
                    write(c, 1, "{\"cmd\":\"SET_ACTIVITY\",\"data\":" + json + ",\"evt\":null,\"nonce\":" + frame.get("nonce") + "}");
                }
            }
        } catch (Exception ignored) {
        }
    }

    private static String read(SocketChannel c, int[] op) throws IOException {
        ByteBuffer header = fill(c, 8);
        op[0] = header.getInt();
        return new String(fill(c, header.getInt()).array(), "UTF-8");
    }

    private static ByteBuffer fill(SocketChannel c, int length) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.hasRemaining()) {
            if (c.read(buffer) < 0) throw new IOException();
        }
        return buffer.flip();
    }

    private static void write(SocketChannel c, int op, String json) throws IOException {
        byte[] data = json.getBytes("UTF-8");
        c.write(ByteBuffer.allocate(8 + data.length).order(ByteOrder.LITTLE_ENDIAN).putInt(op).putInt(data.length).put(data).flip());
    }

    public static void main(String[] args) throws IOException {
        start(Path.of(System.getProperty("pelbebex.discord.ipc", System.getProperty("java.io.tmpdir") + "/discord-ipc-0")));
    }
}
