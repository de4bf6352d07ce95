/*
 * Answers whether an image URL responds to a HEAD request with a 2xx status, and caches each
 * verdict per exact URL string so repeated calls make no network request. isReachable checks the
 * cache against the injected clock and calls probe only when there is no entry or the entry has
 * expired. A success is kept ten minutes and a failure two, while null or blank URLs are false
 * without touching the cache.
 */
package dalvevio.ultimatetweaks.client.discord;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.LongSupplier;

/**
 * Checks whether an image URL answers. Failed checks are cached shorter than successful ones.
 */
public final class IconProbe {

    private static final Duration TIMEOUT = Duration.ofSeconds(3);
    private static final long FOUND_TTL_MS = 600_000L;
    private static final long FAILED_TTL_MS = 120_000L;

    private record Entry(boolean reachable, long expiresAt) {
    }

    private final ConcurrentHashMap<String, Entry> cache = new ConcurrentHashMap<>();
    private final LongSupplier clock;
    private final HttpClient client;

    /** Default constructor for production use. */
    public IconProbe() {
        this(System::currentTimeMillis);
    }

    /** Package-private constructor allowing a custom clock. */
    IconProbe(LongSupplier clock) {
        this.clock = clock;
        this.client = HttpClient.newBuilder().connectTimeout(TIMEOUT).followRedirects(HttpClient.Redirect.NORMAL).build();
    }

    /** Whether the URL answers with a 2xx status. */
    public boolean isReachable(String url) {
        if (url == null || url.isBlank()) {
            return false;
        }
        long now = clock.getAsLong();
        Entry cached = cache.get(url);
        // An entry expires exactly at expiresAt: a success probed at 1000 ms lasts until 601000
        // ms, when the next call probes again. Two threads that both meet an expired entry may
        // both probe, and the later put wins.
        if (cached == null || cached.expiresAt() <= now) {
            boolean reachable = probe(url);
            cached = new Entry(reachable, now + (reachable ? FOUND_TTL_MS : FAILED_TTL_MS));
            cache.put(url, cached);
        }
        return cached.reachable();
    }

    private boolean probe(String url) {
        try {
            HttpRequest request = HttpRequest.newBuilder(URI.create(url))
                .timeout(TIMEOUT)
                .method("HEAD", HttpRequest.BodyPublishers.noBody())
                .build();
            int status = client.send(request, HttpResponse.BodyHandlers.discarding()).statusCode();
            return status >= 200 && status < 300;
        } catch (IOException | RuntimeException e) {
            return false;
        } catch (InterruptedException e) {
            // Restores the interrupt flag that send cleared when it threw.
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
