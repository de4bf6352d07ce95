/*
 * Runs DiscordIpc against Scripted, an in-memory transport that plays Discord's side. Scripted
 * records every written frame as an "opcode body" string and serves queued replies encoded as
 * framed bytes. The tests cover three cases: a refused handshake, a close frame during a command,
 * and a ping arriving while the code waits for a reply with its own nonce.
 */
package dalvevio.ultimatetweaks.client.discord;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class DiscordIpcTest {

    /** Discord's side: answers with queued "opcode body" frames, NONCE becoming the last nonce sent. */
    private static final class Scripted implements DiscordIpc.Transport {
        /**
         * Decoded frames in the order they were written, for the tests to inspect.
         */
        final List<String> written = new ArrayList<>();
        private final Deque<String> replies = new ArrayDeque<>();
        private String nonce = "";
        /**
         * Holds the unread bytes of the current reply, so a header and its body can be read in
         * separate calls.
         */
        private ByteBuffer pending = ByteBuffer.allocate(0);

        Scripted(String... frames) {
            replies.addAll(List.of(frames));
        }

        @Override
        public void write(byte[] data) {
            // The frame is a little-endian int opcode, then a 4-byte length that is skipped, and
            // the body starting at byte 8.
            ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            String frame = buffer.getInt() + " " + StandardCharsets.UTF_8.decode(buffer.position(8));
            written.add(frame);
            Matcher sent = Pattern.compile("\"nonce\":\"([^\"]+)\"").matcher(frame);
            // A frame without a nonce keeps the previous one, so NONCE in a reply resolves to the
            // last nonce actually sent.
            nonce = sent.find() ? sent.group(1) : nonce;
        }

        @Override
        public byte[] read(int length) throws IOException {
            if (!pending.hasRemaining()) {
                // A new reply is taken only once the previous one is fully consumed. Deque.remove
                // throws if the script has run out of replies.
                String[] reply = replies.remove().replace("NONCE", nonce).split(" ", 2);
                byte[] body = reply[1].getBytes(StandardCharsets.UTF_8);
                // Re-encodes a reply such as "3 {\"ping\":7}" as opcode 3, the body length, and
                // the UTF-8 body.
                pending = ByteBuffer.allocate(8 + body.length).order(ByteOrder.LITTLE_ENDIAN)
                    .putInt(Integer.parseInt(reply[0])).putInt(body.length).put(body).flip();
            }
            byte[] data = new byte[length];
            // Asking for more bytes than remain throws BufferUnderflowException.
            pending.get(data);
            return data;
        }

        @Override
        public void close() {
        }
    }

    @Test
    void refusedHandshakeReportsDiscordMessage() {
        // An opcode 1 reply whose evt is ERROR carries Discord's refusal message.
        Scripted discord = new Scripted("1 {\"evt\":\"ERROR\",\"data\":{\"message\":\"Invalid Client ID\"}}");
        IOException error = assertThrows(IOException.class, () -> new DiscordIpc(discord).handshake("123"));
        assertTrue(error.getMessage().contains("Invalid Client ID"));
        // The handshake frame is opcode 0 with version 1 and the given client id.
        assertEquals("0 {\"v\":1,\"client_id\":\"123\"}", discord.written.get(0));
    }

    @Test
    void closeFrameFailsTheCommand() {
        // Opcode 2 is the close frame; its message has to reach the exception.
        Scripted discord = new Scripted("2 {\"code\":4000,\"message\":\"bye\"}");
        IOException error = assertThrows(IOException.class, () -> new DiscordIpc(discord).setActivity(new JsonObject()));
        assertTrue(error.getMessage().contains("bye"));
    }

    @Test
    void pingIsAnsweredAndOtherNoncesSkippedWhileWaiting() throws IOException {
        // A ping arrives first, then a reply with a different nonce, then the reply matching the
        // command's own nonce.
        Scripted discord = new Scripted("3 {\"ping\":7}", "1 {\"nonce\":\"other\",\"evt\":\"ERROR\"}",
            "1 {\"cmd\":\"SET_ACTIVITY\",\"nonce\":\"NONCE\"}");
        assertEquals("SET_ACTIVITY", new DiscordIpc(discord).clearActivity().get("cmd").getAsString());
        // Index 0 is the command, so the second write is the opcode 4 answer that echoes the ping
        // body.
        assertEquals("4 {\"ping\":7}", discord.written.get(1));
    }
}
