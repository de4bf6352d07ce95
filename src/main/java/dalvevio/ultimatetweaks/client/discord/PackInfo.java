/*
 * Reads the modpack's name, version, author, page and image from CurseForge's instance file into a
 * record whose unknown fields are empty strings. load walks the JSON through object and string,
 * which turn missing or wrongly typed nodes into an empty object or "". first then picks the
 * earliest non-empty candidate, so one absent section never fails the whole read.
 */
package dalvevio.ultimatetweaks.client.discord;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Facts about the modpack; empty strings where unknown.
 */
public record PackInfo(String name, String version, String author, String pageUrl, String imageUrl) {

    static final PackInfo EMPTY = new PackInfo("", "", "", "", "");

    /** Reads CurseForge's {@code minecraftinstance.json} in the game folder; empty when absent or unreadable. */
    public static PackInfo load(Path gameDir) {
        try (Reader reader = Files.newBufferedReader(gameDir.resolve("minecraftinstance.json"))) {
            // A missing file, malformed JSON or a root that is not an object throws, and the catch
            // turns that into EMPTY.
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            JsonObject manifest = object(root.get("manifest"));
            JsonObject modpack = object(root.get("installedModpack"));
            JsonElement authors = modpack.get("authors");
            JsonObject firstAuthor = authors != null && authors.isJsonArray() && !authors.getAsJsonArray().isEmpty()
                ? object(authors.getAsJsonArray().get(0))
                : new JsonObject();
            return new PackInfo(
                first(string(manifest, "name"), string(modpack, "name"), string(root, "name")),
                string(manifest, "version"),
                first(string(manifest, "author"), string(firstAuthor, "name")),
                string(modpack, "webSiteURL"),
                string(modpack, "thumbnailUrl"));
        } catch (IOException | RuntimeException e) {
            return EMPTY;
        }
    }

    private static JsonObject object(JsonElement element) {
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static String string(JsonObject object, String key) {
        JsonElement element = object.get(key);
        // JSON null, arrays and objects give ""; numbers and booleans come back as their text,
        // trimmed.
        return element != null && element.isJsonPrimitive() ? element.getAsString().trim() : "";
    }

    private static String first(String... values) {
        for (String value : values) {
            if (!value.isEmpty()) {
                return value;
            }
        }
        return "";
    }
}
