/*
 * Drives PresenceActivity.build through helpers that fix the mod count at 42, the Minecraft
 * version, the start time at 1000 and an icon lookup, varying only the settings, pack facts,
 * dimension, quests, frame and line limit. Each test reads one part of the resulting Discord
 * activity JSON, and the last checks how resolvePack merges manual values into pack facts.
 */
package dalvevio.ultimatetweaks.client.discord;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.jupiter.api.Test;

class PresenceActivityTest {

    private static final PackInfo PACK =
        new PackInfo("Ultimate Pack", "1.2.3", "Dal", "https://example.org/pack", "https://example.org/pack.png");
    private static final PresenceSettings SETTINGS = settings(true, "", "", true, "", "");

    private static PresenceSettings settings(boolean curseforge, String details, String largeImage,
                                             boolean showElapsed, String inviteUrl, String manualName) {
        // The two-entry text list feeds the state line; "Main Menu" and "Dimension: {dimension}"
        // appear there as the {status} text for the menu and singleplayer states.
        return new PresenceSettings(true, curseforge, details, List.of("{pack}, {quests}", "{status}"), largeImage,
            "{pack} - Minecraft {minecraft}", showElapsed, true, inviteUrl, "Starting Minecraft", "Main Menu",
            "Dimension: {dimension}", "Dimension: {dimension}", manualName, "", "", "");
    }

    private static JsonObject build(PresenceSettings settings, PackInfo pack, String dimension,
                                    QuestProgress quests, int frame, int maxLineLength) {
        PresenceStatus status = dimension.isEmpty() ? PresenceStatus.MENU : PresenceStatus.SINGLEPLAYER;
        // The icon lookup returns an empty string for "end", and build then omits small_image.
        return PresenceActivity.build(settings, pack, status, dimension, 42, quests, "26.1.2", 1000L, frame,
            icon -> icon.equals("end") ? "" : "icon:" + icon, maxLineLength);
    }

    private static String details(String details, PackInfo pack, int maxLineLength) {
        // String.valueOf on an absent key gives "null", so a details line that was dropped
        // entirely shows as that text.
        return String.valueOf(build(settings(true, details, "", true, "", ""), pack, "", null, -1, maxLineLength)
            .get("details"));
    }

    private static String state(String dimension, QuestProgress quests, int frame) {
        return build(SETTINGS, PACK, dimension, quests, frame, 26).get("state").getAsString();
    }

    private static String largeImage(String setting, PackInfo pack) {
        return build(settings(true, "", setting, true, "", ""), pack, "", null, -1, 26)
            .getAsJsonObject("assets").get("large_image").getAsString();
    }

    private static String smallImage(String dimension) {
        return build(SETTINGS, PACK, dimension, null, -1, 26).getAsJsonObject("assets")
            .get("small_image").getAsString();
    }

    @Test
    void detailsDropPartsWithoutDataAndFitMaxLength() {
        // An empty template falls back to a default line that drops parts without data, such as a
        // missing pack version. At a 12-character limit only "42 Mods" fits. A single part longer
        // than the limit is cut, so "Ultimate Pack" keeps its first 10 characters and {mods} is
        // dropped.
        assertEquals("\"42 Mods, 26.1.2\"", details("", new PackInfo("Ultimate Pack", "", "", "", ""), 26));
        assertEquals("\"42 Mods\"", details("", PACK, 12));
        assertEquals("\"Ultimate P\"", details("{pack}, {mods}", PACK, 10));
        assertEquals("null", details("{author}", new PackInfo("", "", "D", "", ""), 26));
    }

    @Test
    void stateIsFirstTextWithAllDataOrRotatesOverTextsWithData() {
        // Frame -1 picks the first text whose placeholders all have data. Without quests the first
        // text fails, so {status} gives the dimension line; with 3/10 the first text is complete.
        // A frame number rotates over the texts that have any data, and the first text shrinks to
        // "Ultimate Pack" without quests, so frame 1 gives "Main Menu" and frame 2 wraps back to
        // the first.
        assertEquals("Dimension: The Nether", state("The Nether", null, -1));
        assertEquals("Ultimate Pack, 3/10", state("", new QuestProgress(3, 10), -1));
        assertEquals("Main Menu", state("", new QuestProgress(0, 0), 1));
        assertEquals("Ultimate Pack", state("", null, 2));
    }

    @Test
    void imagesFollowLargeImageSettingAndDimension() {
        // An empty large-image setting gives the "logo" key, large_text fills its template, and
        // the Nether maps to the "nether" icon with its name as small_text.
        assertEquals("{\"large_image\":\"logo\",\"large_text\":\"Ultimate Pack - Minecraft 26.1.2\","
                + "\"small_image\":\"icon:nether\",\"small_text\":\"The Nether\"}",
            build(SETTINGS, PACK, "The Nether", null, -1, 26).get("assets").toString());
        assertEquals("icon:overworld", smallImage("Overworld"));
        // Any dimension outside the known ones uses the "other" icon.
        assertEquals("icon:other", smallImage("Twilight Forest"));
        // The "pack" setting uses the pack's image URL and falls back to "logo" when the pack has
        // none.
        assertEquals(PACK.imageUrl(), largeImage("pack", PACK));
        assertEquals("logo", largeImage("pack", PackInfo.EMPTY));
        assertFalse(build(SETTINGS, PACK, "The End", null, -1, 26).getAsJsonObject("assets").has("small_image"));
    }

    @Test
    void buttonsAndElapsedTimeFollowSettings() {
        JsonObject full = build(settings(true, "", "", true, "https://discord.gg/x", ""), PACK, "", null, -1, 26);
        // With showElapsed on, the fixed start time goes under timestamps. The CurseForge button
        // takes the pack page URL and the Discord button takes the invite URL.
        assertEquals("{\"start\":1000}", full.get("timestamps").toString());
        assertEquals("[{\"label\":\"CurseForge\",\"url\":\"https://example.org/pack\"},"
            + "{\"label\":\"Discord\",\"url\":\"https://discord.gg/x\"}]", full.get("buttons").toString());
        JsonObject bare = build(settings(true, "", "", false, "", ""), PackInfo.EMPTY, "", null, -1, 26);
        // With elapsed time off, no page URL and no invite, both keys are left out rather than
        // written empty.
        assertFalse(bare.has("timestamps") || bare.has("buttons"));
    }

    @Test
    void manualValuesOverridePackFacts() {
        // A manual name replaces the pack name. With the CurseForge switch on the other pack facts
        // are kept, and with it off they are all dropped.
        assertEquals(new PackInfo("Manual", "1.2.3", "Dal", PACK.pageUrl(), PACK.imageUrl()),
            PresenceActivity.resolvePack(settings(true, "", "", true, "", "Manual"), PACK, "26.1.2"));
        assertEquals(new PackInfo("Manual", "", "", "", ""),
            PresenceActivity.resolvePack(settings(false, "", "", true, "", "Manual"), PACK, "26.1.2"));
    }
}
