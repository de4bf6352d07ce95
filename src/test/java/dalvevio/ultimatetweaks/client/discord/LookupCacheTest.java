package dalvevio.ultimatetweaks.client.discord;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Found results are kept 10 minutes, failures 2. */
class LookupCacheTest {

    private static final long FAILURE_KEPT_MS = 120_000L;
    private static final long FOUND_KEPT_MS = 600_000L;

    private final AtomicInteger requests = new AtomicInteger();
    private final AtomicLong clock = new AtomicLong(1_000_000L);
    private HttpServer server;
    private String base;

    @BeforeEach
    void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            String path = exchange.getRequestURI().getPath();
            boolean found = path.equals("/icon.png") || path.equals("/apps/1/assets");
            byte[] body = "[{\"name\":\"the_nether\"}]".getBytes(StandardCharsets.UTF_8);
            boolean head = exchange.getRequestMethod().equals("HEAD");
            exchange.sendResponseHeaders(found ? 200 : 404, head ? -1 : body.length);
            if (!head) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterEach
    void stopServer() {
        server.stop(0);
    }

    @Test
    void iconProbeCachesFailuresShorter() {
        IconProbe probe = new IconProbe(clock::get);
        assertTrue(probe.isReachable(base + "/icon.png"));
        assertFalse(probe.isReachable(base + "/missing.png"));
        assertTrue(probe.isReachable(base + "/icon.png"));
        assertEquals(2, requests.get());
        clock.addAndGet(FAILURE_KEPT_MS);
        probe.isReachable(base + "/icon.png");
        probe.isReachable(base + "/missing.png");
        assertEquals(3, requests.get());
        clock.addAndGet(FOUND_KEPT_MS - FAILURE_KEPT_MS);
        probe.isReachable(base + "/icon.png");
        assertEquals(4, requests.get());
    }

    @Test
    void discordAssetsCachesFailuresShorter() {
        DiscordAssets assets = new DiscordAssets(base + "/apps", clock::get);
        assertTrue(assets.has("1", "the_nether"));
        assertFalse(assets.has("1", "the_end"));
        assertFalse(assets.has("2", "the_nether"));
        assertEquals(2, requests.get());
        clock.addAndGet(FAILURE_KEPT_MS);
        assets.has("1", "the_nether");
        assets.has("2", "the_nether");
        assertEquals(3, requests.get());
    }
}
