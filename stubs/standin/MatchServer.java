// Stand-in for the match server: a socket.io server that prints, relays and answers events.
package standin;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.protocol.Event;
import com.corundumstudio.socketio.protocol.JacksonJsonSupport;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;
import io.netty.buffer.ByteBufInputStream;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

public class MatchServer {
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final SocketIOServer server;
    private volatile String status;

    private MatchServer(int port) {
        Configuration config = new Configuration();
        config.setPort(port);
        // netty-socketio has no catch-all listener: every event goes to "*", read whole
        config.setJsonSupport(new JacksonJsonSupport() {
            @Override
            public <T> T readValue(String namespace, ByteBufInputStream in, Class<T> type) throws IOException {
                if (type != Event.class) return super.readValue(namespace, in, type);
                return type.cast(new Event("*", Collections.singletonList(JsonParser.parseReader(new InputStreamReader(in, "UTF-8")))));
            }
        });
        server = new SocketIOServer(config);
        server.addEventListener("*", JsonArray.class, (client, event, ack) -> onEvent(client, event));
        server.start();
    }

    public static MatchServer start(int port) throws IOException {
        if (port == 0) {
            try (ServerSocket free = new ServerSocket(0)) {
                port = free.getLocalPort();
            }
        }
        return new MatchServer(port);
    }

    public int getPort() {
        return server.getConfiguration().getPort();
    }

    public void stop() {
        server.stop();
    }

    public void send(String jsonArrayLine) {
        List<?> event = GSON.fromJson(jsonArrayLine, List.class);
        String name = (String) event.get(0);
        if (name.equals("p$status")) status = String.valueOf(event.get(1));
        server.getBroadcastOperations().sendEvent(name, event.subList(1, event.size()).toArray());
    }

    private void onEvent(SocketIOClient client, JsonArray event) {
        System.out.println(event);
        received.add(event.toString());
        String name = event.get(0).getAsString();
        String arg = event.size() > 1 ? event.get(1).getAsString() : null;
        if (name.equals("p$login")) {
            client.set("uuid", arg);
            client.sendEvent(name, GSON.toJson(new Object[]{arg, event.get(2), 0, null, null, null, 0, new int[0], 0, 0}), "0:0:0:0:0:0:0:0");
        } else if (name.equals("p$forfeit")) {
            client.sendEvent(name, "RUNNING".equals(status));
        } else if (name.equals("p$kick")) {
            server.getBroadcastOperations().sendEvent("p$leave", arg);
        } else if (name.equals("p$promote") || name.equals("p$demote")) {
            server.getBroadcastOperations().sendEvent("p$cohost", arg, name.equals("p$promote"));
        } else if (name.equals("p$timeline")) {
            server.getBroadcastOperations().sendEvent(name, (Object) client.get("uuid"), arg, System.currentTimeMillis());
        }
    }

    public static void main(String[] args) throws IOException {
        MatchServer matchServer = start(args.length > 0 ? Integer.parseInt(args[0]) : URI.create(System.getProperty("pelbebex.server", "http://localhost:8087")).getPort());
        Scanner in = new Scanner(System.in, "UTF-8");
        while (in.hasNextLine()) {
            try {
                String line = in.nextLine();
                if (!line.trim().isEmpty()) matchServer.send(line);
            } catch (RuntimeException e) {
                System.err.println("bad line: " + e);
            }
        }
    }
}
