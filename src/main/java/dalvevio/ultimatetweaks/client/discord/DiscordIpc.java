/*
 * connect walks numbered pipe or socket paths, wraps each in a Transport, runs the handshake and
 * keeps the first connection that reaches READY. Each message is an 8-byte little-endian header of
 * opcode and length followed by a UTF-8 JSON body. setActivity and clearActivity send SET_ACTIVITY
 * commands tagged with a random nonce and read frames until the matching reply arrives. The public
 * methods that use the connection are synchronized, so one command's write and its reply reading
 * never interleave with another's. Transport hides the difference between a Windows named pipe and
 * a Unix domain socket.
 */
package dalvevio.ultimatetweaks.client.discord;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Closeable;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Blocking client for the local Discord IPC channel: frame format, connection discovery and
 * the handshake.
 */
public final class DiscordIpc implements Closeable {

    /**
     * These values go on the wire as the first int of every frame, so they must match what the
     * Discord client sends and expects.
     */
    private static final int OP_HANDSHAKE = 0;
    private static final int OP_FRAME = 1;
    private static final int OP_CLOSE = 2;
    private static final int OP_PING = 3;
    private static final int OP_PONG = 4;

    /**
     * 1 << 20 = 1,048,576 bytes; a header announcing a larger body is rejected before any buffer
     * is allocated.
     */
    private static final int MAX_FRAME = 1 << 20;
    /**
     * Pipe indexes 0 to 9 are tried.
     */
    private static final int MAX_PIPE_INDEX = 10;
    /**
     * Bounds how many frames a handshake or command reads while waiting. Unrelated frames count
     * too, so 16 non-matching frames in a row end the wait with an error.
     */
    private static final int MAX_REPLY_FRAMES = 16;

    private record Frame(int opcode, String body) {
    }

    private final Transport transport;
    private final long processId;
    /**
     * Guarded by the synchronized methods; once set, command refuses to send and close does
     * nothing.
     */
    private boolean closed;

    DiscordIpc(Transport transport) {
        this.transport = transport;
        // The pid of this JVM goes into every SET_ACTIVITY request's args.
        this.processId = ProcessHandle.current().pid();
    }

    /** Connects to the first available Discord client and completes the handshake. */
    public static DiscordIpc connect(String applicationId) throws IOException {
        // Keeps the most recent failure so the caller sees why the last attempt failed.
        IOException last = null;
        for (int index = 0; index < MAX_PIPE_INDEX; index++) {
            // All base directories for index 0 are tried before moving on to index 1.
            for (String path : candidatePaths(index)) {
                Transport transport = null;
                try {
                    transport = open(path);
                    DiscordIpc ipc = new DiscordIpc(transport);
                    ipc.handshake(applicationId);
                    return ipc;
                } catch (IOException e) {
                    last = e;
                    // A transport that opened but failed the handshake is closed before the next
                    // path is tried.
                    closeQuietly(transport);
                }
            }
        }
        throw last != null ? last : new IOException("Discord IPC no disponible");
    }

    /** Sets the activity for this process, returning Discord's response. */
    public synchronized JsonObject setActivity(JsonObject activity) throws IOException {
        JsonObject args = new JsonObject();
        args.addProperty("pid", processId);
        args.add("activity", activity);
        return command("SET_ACTIVITY", args);
    }

    /** Clears the activity. */
    public synchronized JsonObject clearActivity() throws IOException {
        JsonObject args = new JsonObject();
        args.addProperty("pid", processId);
        // Clearing is the same command with the activity field left out.
        return command("SET_ACTIVITY", args);
    }

    /** Informs the client that this connection is closing, then releases it. */
    @Override
    public synchronized void close() {
        if (closed) {
            return;
        }
        closed = true;
        try {
            // The close frame is best effort: a broken connection makes the write fail, and the
            // transport is still released afterwards.
            writeFrame(OP_CLOSE, "{}");
        } catch (IOException ignored) {
        }
        closeQuietly(transport);
    }

    void handshake(String applicationId) throws IOException {
        JsonObject hello = new JsonObject();
        hello.addProperty("v", 1);
        hello.addProperty("client_id", applicationId);
        writeFrame(OP_HANDSHAKE, hello.toString());
        // Frames with an opcode other than FRAME are skipped here but still count toward the
        // limit.
        for (int i = 0; i < MAX_REPLY_FRAMES; i++) {
            Frame frame = readFrame();
            if (frame.opcode() == OP_CLOSE) {
                throw new IOException("Discord cerro la conexion: " + frame.body());
            }
            if (frame.opcode() != OP_FRAME) {
                continue;
            }
            JsonObject reply = parse(frame.body());
            // string yields "" for a missing evt, so these equality checks cannot hit null.
            String event = string(reply, "evt");
            if ("READY".equals(event)) {
                return;
            }
            if ("ERROR".equals(event)) {
                throw new IOException("Discord rechazo el handshake: " + errorMessage(reply));
            }
        }
        throw new IOException("Discord no respondio al handshake");
    }

    private JsonObject command(String name, JsonObject args) throws IOException {
        if (closed) {
            throw new IOException("Conexion cerrada");
        }
        // Replies carrying any other nonce, such as unrelated events, are skipped.
        String nonce = UUID.randomUUID().toString();
        JsonObject request = new JsonObject();
        request.addProperty("cmd", name);
        request.add("args", args);
        request.addProperty("nonce", nonce);
        writeFrame(OP_FRAME, request.toString());
        for (int i = 0; i < MAX_REPLY_FRAMES; i++) {
            Frame frame = readFrame();
            switch (frame.opcode()) {
                case OP_FRAME -> {
                    JsonObject reply = parse(frame.body());
                    if (!nonce.equals(string(reply, "nonce"))) {
                        // Inside the switch, continue moves on to the next iteration of the
                        // enclosing for loop.
                        continue;
                    }
                    if ("ERROR".equals(string(reply, "evt"))) {
                        throw new IOException("Discord rechazo el comando: " + errorMessage(reply));
                    }
                    return reply;
                }
                case OP_CLOSE -> throw new IOException("Discord cerro la conexion: " + frame.body());
                // A ping is answered with a pong that echoes its body, and the loop keeps waiting
                // for the command's reply.
                case OP_PING -> writeFrame(OP_PONG, frame.body());
                default -> {
                }
            }
        }
        throw new IOException("Discord no respondio al comando " + name);
    }

    private void writeFrame(int opcode, String body) throws IOException {
        byte[] payload = body.getBytes(StandardCharsets.UTF_8);
        // For the body "{}" the buffer is 10 bytes: opcode, then length 2, then the two payload
        // bytes.
        ByteBuffer buffer = ByteBuffer.allocate(8 + payload.length).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(opcode);
        buffer.putInt(payload.length);
        buffer.put(payload);
        transport.write(buffer.array());
    }

    private Frame readFrame() throws IOException {
        // Blocks until all 8 header bytes have arrived.
        ByteBuffer header = ByteBuffer.wrap(transport.read(8)).order(ByteOrder.LITTLE_ENDIAN);
        int opcode = header.getInt();
        int length = header.getInt();
        if (length < 0 || length > MAX_FRAME) {
            throw new IOException("Frame de Discord invalido: " + length);
        }
        return new Frame(opcode, new String(transport.read(length), StandardCharsets.UTF_8));
    }

    /**
     * A malformed body makes Gson throw a RuntimeException, which is wrapped; valid JSON that is
     * not an object, such as "[]", falls through to the second exception.
     */
    private static JsonObject parse(String body) throws IOException {
        try {
            JsonElement element = JsonParser.parseString(body);
            if (element.isJsonObject()) {
                return element.getAsJsonObject();
            }
        } catch (RuntimeException e) {
            throw new IOException("Respuesta de Discord ilegible", e);
        }
        throw new IOException("Respuesta de Discord inesperada");
    }

    /**
     * Returns "" when the key is missing, when it holds JSON null, or when it holds an object or
     * array.
     */
    private static String string(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element != null && element.isJsonPrimitive() ? element.getAsString() : "";
    }

    /**
     * Prefers a non-empty data.message; otherwise the whole reply text becomes the error detail.
     */
    private static String errorMessage(JsonObject reply) {
        JsonElement data = reply.get("data");
        if (data != null && data.isJsonObject()) {
            String message = string(data.getAsJsonObject(), "message");
            if (!message.isEmpty()) {
                return message;
            }
        }
        return reply.toString();
    }

    private static boolean windows() {
        return System.getProperty("os.name", "").toLowerCase(Locale.ROOT).contains("win");
    }

    /**
     * For index 3, with XDG_RUNTIME_DIR=/run/user/1000 and no temp variables set, this yields
     * /run/user/1000/discord-ipc-3, its Flatpak and Snap subpaths and /tmp/discord-ipc-3. On
     * Windows it yields only \\.\pipe\discord-ipc-3. If TMPDIR is /tmp, the same path appears
     * twice and is tried twice.
     */
    private static List<String> candidatePaths(int index) {
        List<String> paths = new ArrayList<>();
        String name = "discord-ipc-" + index;
        if (windows()) {
            paths.add("\\\\.\\pipe\\" + name);
            return paths;
        }
        List<String> bases = new ArrayList<>();
        String runtime = System.getenv("XDG_RUNTIME_DIR");
        if (runtime != null && !runtime.isBlank()) {
            bases.add(runtime);
            bases.add(runtime + "/app/com.discordapp.Discord"); // Flatpak
            bases.add(runtime + "/snap.discord"); // Snap
        }
        for (String variable : List.of("TMPDIR", "TMP", "TEMP")) {
            String value = System.getenv(variable);
            if (value != null && !value.isBlank()) {
                bases.add(value);
            }
        }
        bases.add("/tmp");
        for (String base : bases) {
            // Drops one trailing slash, so "/tmp/" becomes "/tmp/discord-ipc-0".
            String trimmed = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
            paths.add(trimmed + "/" + name);
        }
        return paths;
    }

    private static Transport open(String path) throws IOException {
        if (windows()) {
            // On Windows the named pipe is opened as a read-write file.
            return new PipeTransport(new RandomAccessFile(path, "rw"));
        }
        return new SocketTransport(SocketChannel.open(UnixDomainSocketAddress.of(path)));
    }

    private static void closeQuietly(Transport transport) {
        if (transport == null) {
            return;
        }
        try {
            transport.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Contract: write sends every byte, and read returns exactly length bytes or throws. The
     * package-private constructor accepts any implementation.
     */
    interface Transport extends Closeable {
        void write(byte[] data) throws IOException;

        byte[] read(int length) throws IOException;
    }

    private record PipeTransport(RandomAccessFile file) implements Transport {
        @Override
        public void write(byte[] data) throws IOException {
            file.write(data);
        }

        @Override
        public byte[] read(int length) throws IOException {
            byte[] data = new byte[length];
            // readFully throws EOFException if the pipe ends before length bytes arrive.
            file.readFully(data);
            return data;
        }

        @Override
        public void close() throws IOException {
            file.close();
        }
    }

    private record SocketTransport(SocketChannel channel) implements Transport {
        @Override
        public void write(byte[] data) throws IOException {
            ByteBuffer buffer = ByteBuffer.wrap(data);
            // A single channel write may be partial, so the loop repeats until the buffer is
            // drained.
            while (buffer.hasRemaining()) {
                channel.write(buffer);
            }
        }

        @Override
        public byte[] read(int length) throws IOException {
            ByteBuffer buffer = ByteBuffer.allocate(length);
            while (buffer.hasRemaining()) {
                // -1 means the peer closed the socket; throwing here stops the loop from spinning
                // forever.
                if (channel.read(buffer) < 0) {
                    throw new IOException("Conexion con Discord cerrada");
                }
            }
            return buffer.array();
        }

        @Override
        public void close() throws IOException {
            channel.close();
        }
    }
}
