package dalvevio.ultimatetweaks.client.discord;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.jupiter.api.Test;

class DiscordIpcTest {

    /** A Discord side that answers with queued frames; "NONCE" in a body becomes the last nonce sent. */
    private static final class Scripted implements DiscordIpc.Transport {
        private record Reply(int opcode, String body) {
        }

        final List<String> written = new ArrayList<>();
        private final Deque<Reply> replies = new ArrayDeque<>();
        private String nonce = "";
        private ByteBuffer pending = ByteBuffer.allocate(0);

        Scripted reply(int opcode, String body) {
            replies.add(new Reply(opcode, body));
            return this;
        }

        @Override
        public void write(byte[] data) {
            ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            int opcode = buffer.getInt();
            assertEquals(buffer.getInt(), buffer.remaining());
            String body = StandardCharsets.UTF_8.decode(buffer).toString();
            written.add(opcode + " " + body);
            JsonElement sent = JsonParser.parseString(body).getAsJsonObject().get("nonce");
            nonce = sent != null ? sent.getAsString() : nonce;
        }

        @Override
        public byte[] read(int length) throws IOException {
            if (!pending.hasRemaining()) {
                Reply reply = replies.poll();
                if (reply == null) {
                    throw new IOException("no more frames");
                }
                byte[] body = reply.body().replace("NONCE", nonce).getBytes(StandardCharsets.UTF_8);
                pending = ByteBuffer.allocate(8 + body.length).order(ByteOrder.LITTLE_ENDIAN)
                    .putInt(reply.opcode()).putInt(body.length).put(body).flip();
            }
            byte[] data = new byte[length];
            pending.get(data);
            return data;
        }

        @Override
        public void close() {
        }
    }

    @Test
    void refusedHandshakeReportsDiscordMessage() {
        Scripted discord = new Scripted().reply(1, "{\"evt\":\"ERROR\",\"data\":{\"message\":\"Invalid Client ID\"}}");
        IOException error = assertThrows(IOException.class, () -> new DiscordIpc(discord).handshake("123"));
        assertTrue(error.getMessage().contains("Invalid Client ID"));
        assertEquals("0 {\"v\":1,\"client_id\":\"123\"}", discord.written.get(0));
    }

    @Test
    void closeFrameFailsTheCommand() {
        Scripted discord = new Scripted().reply(2, "{\"code\":4000,\"message\":\"bye\"}");
        IOException error = assertThrows(IOException.class, () -> new DiscordIpc(discord).setActivity(new JsonObject()));
        assertTrue(error.getMessage().contains("bye"));
    }

    @Test
    void pingIsAnsweredAndOtherNoncesSkippedWhileWaiting() throws IOException {
        Scripted discord = new Scripted()
            .reply(3, "{\"ping\":7}")
            .reply(1, "{\"nonce\":\"other\",\"evt\":\"ERROR\"}")
            .reply(1, "{\"cmd\":\"SET_ACTIVITY\",\"nonce\":\"NONCE\",\"data\":{}}");
        JsonObject reply = new DiscordIpc(discord).clearActivity();
        assertEquals("SET_ACTIVITY", reply.get("cmd").getAsString());
        assertEquals("4 {\"ping\":7}", discord.written.get(1));
    }
}
