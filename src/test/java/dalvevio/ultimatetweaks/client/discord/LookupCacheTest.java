/*
 * Checks that the Discord lookups cache their answers on an injected clock. IconProbe.isReachable
 * and DiscordAssets.has both call one local HTTP server whose handler counts every request, and
 * both read time from clock::get. Request counts taken after moving the clock show that found
 * results are reused for ten minutes and failures for two.
 */
package dalvevio.ultimatetweaks.client.discord;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.jupiter.api.Test;

class LookupCacheTest {

    /** Found results are kept 10 minutes, failures 2. */
    @Test
    void failuresAreCachedShorterThanFinds() throws IOException {
        AtomicInteger requests = new AtomicInteger();
        AtomicLong clock = new AtomicLong(1_000_000L);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            byte[] body = "[{\"name\":\"the_nether\"}]".getBytes();
            boolean head = exchange.getRequestMethod().equals("HEAD");
            // Only /icon.png and app 1's asset list answer 200, and every other path, app 2's list
            // included, gets a 404. Each body names the single asset the_nether, and HEAD replies
            // pass length -1, which HttpServer sends as no body.
            boolean found = exchange.getRequestURI().getPath().matches("/icon.png|/apps/1/assets");
            exchange.sendResponseHeaders(found ? 200 : 404, head ? -1 : body.length);
            exchange.getResponseBody().write(head ? new byte[0] : body);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            IconProbe probe = new IconProbe(clock::get);
            DiscordAssets assets = new DiscordAssets(base + "/apps", clock::get);
            assertTrue(probe.isReachable(base + "/icon.png"));
            assertFalse(probe.isReachable(base + "/missing.png"));
            assertTrue(assets.has("1", "the_nether"));
            assertFalse(assets.has("1", "the_end"));
            assertFalse(assets.has("2", "the_nether"));
            assertTrue(probe.isReachable(base + "/icon.png"));
            // The total is four: both probes, app 1's list and app 2's list. the_end is answered
            // from app 1's cached list, and the second icon probe is answered from the cache.
            assertEquals(4, requests.get());
            // Two minutes later both failures, missing.png and app 2, are fetched again while the
            // finds stay cached, giving 6.
            clock.addAndGet(120_000L);
            probe.isReachable(base + "/icon.png");
            probe.isReachable(base + "/missing.png");
            assets.has("1", "the_nether");
            assets.has("2", "the_nether");
            assertEquals(6, requests.get());
            // Ten minutes in total expire the finds as well, so the icon and app 1 requests bring
            // the count to 8.
            clock.addAndGet(480_000L);
            probe.isReachable(base + "/icon.png");
            assets.has("1", "the_nether");
            assertEquals(8, requests.get());
        } finally {
            server.stop(0);
        }
    }
}
