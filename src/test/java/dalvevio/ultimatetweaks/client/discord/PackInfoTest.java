/*
 * Checks that PackInfo.load reads minecraftinstance.json from the game directory into pack facts,
 * and that it returns PackInfo.EMPTY when the file is absent or cannot be parsed.
 */
package dalvevio.ultimatetweaks.client.discord;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PackInfoTest {

    @TempDir
    Path gameDir;

    @Test
    void readsCurseForgeInstanceFile() throws IOException {
        Files.writeString(gameDir.resolve("minecraftinstance.json"), """
            {"name": "My Instance", "manifest": {"version": "1.2.3"},
             "installedModpack": {"name": "Ultimate Pack", "webSiteURL": "https://example.org/pack",
               "thumbnailUrl": "https://example.org/pack.png", "authors": [{"name": "Dal"}, {"name": "Other"}]}}
            """);
        // The name comes from installedModpack rather than the instance name and the version from
        // manifest; only the first of the two authors is kept.
        assertEquals(new PackInfo("Ultimate Pack", "1.2.3", "Dal", "https://example.org/pack",
            "https://example.org/pack.png"), PackInfo.load(gameDir));
    }

    @Test
    void missingOrBrokenFileGivesEmptyFacts() throws IOException {
        assertEquals(PackInfo.EMPTY, PackInfo.load(gameDir));
        // A truncated JSON object also yields EMPTY rather than an exception.
        Files.writeString(gameDir.resolve("minecraftinstance.json"), "{\"manifest\": {\"name\": ");
        assertEquals(PackInfo.EMPTY, PackInfo.load(gameDir));
    }
}
