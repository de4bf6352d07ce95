// Stand-in for the Discord desktop client: an IPC server that answers Rich Presence commands and prints each activity.
package com.discord.desktop;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Closeable;
import java.io.IOException;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DiscordClient implements Closeable {

    private final Path socket;
    private final ServerSocketChannel server;
    private final Set<SocketChannel> connections = ConcurrentHashMap.newKeySet();
    private final List<JsonElement> activities = new CopyOnWriteArrayList<>();

    public DiscordClient(Path socket) throws IOException {
        this.socket = socket;
        Files.deleteIfExists(socket);
        server = ServerSocketChannel.open(StandardProtocolFamily.UNIX);
        server.bind(UnixDomainSocketAddress.of(socket));
        Thread acceptor = new Thread(this::accept, "Discord-stand-in");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public static void main(String[] args) throws Exception {
        String runtime = System.getenv("XDG_RUNTIME_DIR");
        Path socket = args.length > 0 ? Path.of(args[0])
            : Path.of(runtime == null || runtime.isBlank() ? "/tmp" : runtime, "discord-ipc-0");
        DiscordClient client = new DiscordClient(socket);
        Runtime.getRuntime().addShutdownHook(new Thread(client::close));
        System.out.println("Discord stand-in listening on " + socket);
        Thread.currentThread().join();
    }

    public List<JsonElement> activities() {
        return List.copyOf(activities);
    }

    @Override
    public void close() {
        try {
            server.close();
            for (SocketChannel connection : connections) {
                connection.close();
            }
            Files.deleteIfExists(socket);
        } catch (IOException ignored) {
        }
    }

    private void accept() {
        while (server.isOpen()) {
            try {
                SocketChannel connection = server.accept();
                connections.add(connection);
                Thread reader = new Thread(() -> serve(connection), "Discord-stand-in-connection");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(SocketChannel connection) {
        try (connection) {
            while (true) {
                ByteBuffer header = read(connection, 8).order(ByteOrder.LITTLE_ENDIAN);
                int opcode = header.getInt();
                String body = StandardCharsets.UTF_8.decode(read(connection, header.getInt())).toString();
                switch (opcode) {
                    // The handshake body is ignored and READY carries only v, whereas Discord
                    // checks the client id and adds its config and user to READY.
                    case 0 -> write(connection, 1, "{\"cmd\":\"DISPATCH\",\"evt\":\"READY\",\"data\":{\"v\":1}}");
                    case 1 -> write(connection, 1, answer(JsonParser.parseString(body).getAsJsonObject()).toString());
                    case 2 -> {
                        return;
                    }
                    case 3 -> write(connection, 4, body);
                    default -> {
                    }
                }
            }
        } catch (IOException | RuntimeException ignored) {
        } finally {
            connections.remove(connection);
        }
    }

    private JsonObject answer(JsonObject request) {
        JsonObject reply = new JsonObject();
        String command = request.get("cmd").getAsString();
        reply.addProperty("cmd", command);
        reply.add("nonce", request.get("nonce"));
        // Only SET_ACTIVITY is served here; Discord also answers other RPC commands, such as
        // SUBSCRIBE, which get an ERROR reply from this stub.
        if (!"SET_ACTIVITY".equals(command)) {
            JsonObject error = new JsonObject();
            error.addProperty("message", "Unknown command: " + command);
            reply.addProperty("evt", "ERROR");
            reply.add("data", error);
            return reply;
        }
        JsonElement activity = request.getAsJsonObject("args").get("activity");
        activity = activity == null ? JsonNull.INSTANCE : activity;
        activities.add(activity);
        System.out.println(activity.isJsonNull() ? "Activity cleared" : "Activity: " + activity);
        reply.add("data", activity);
        return reply;
    }

    private static ByteBuffer read(SocketChannel connection, int length) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(length);
        while (buffer.hasRemaining()) {
            if (connection.read(buffer) < 0) {
                throw new IOException("closed");
            }
        }
        return buffer.flip();
    }

    private static void write(SocketChannel connection, int opcode, String body) throws IOException {
        byte[] payload = body.getBytes(StandardCharsets.UTF_8);
        ByteBuffer buffer = ByteBuffer.allocate(8 + payload.length).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(opcode).putInt(payload.length).put(payload).flip();
        while (buffer.hasRemaining()) {
            connection.write(buffer);
        }
    }
}
