package dalvevio.ultimatetweaks.client.discord;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.jupiter.api.Test;

class PresenceActivityTest {

    private static final PackInfo PACK =
        new PackInfo("Ultimate Pack", "1.2.3", "Dal", "https://example.org/pack", "https://example.org/pack.png");
    private static final List<String> STATES = List.of("{pack}, {quests}", "{status}");

    private static PresenceSettings settings(boolean curseforge, String details, String largeImage,
                                             boolean showElapsed, String inviteUrl, String manualName) {
        return new PresenceSettings(true, curseforge, details, STATES, largeImage, "{pack} - Minecraft {minecraft}",
            showElapsed, true, inviteUrl, "Starting Minecraft", "Main Menu", "Dimension: {dimension}",
            "Dimension: {dimension}", manualName, "", "", "");
    }

    private static JsonObject build(PresenceSettings settings, PackInfo pack, String dimension,
                                    QuestProgress quests, int frame, int maxLineLength) {
        PresenceStatus status = dimension.isEmpty() ? PresenceStatus.MENU : PresenceStatus.SINGLEPLAYER;
        return PresenceActivity.build(settings, pack, status, dimension, 42, quests, "26.1.2", 1000L, frame,
            icon -> "icon:" + icon, maxLineLength);
    }

    private static JsonObject build(String details, PackInfo pack, int maxLineLength) {
        return build(settings(true, details, "", true, "", ""), pack, "", null, -1, maxLineLength);
    }

    private static String state(String dimension, QuestProgress quests, int frame) {
        return build(settings(true, "", "", true, "", ""), PACK, dimension, quests, frame, 26).get("state").getAsString();
    }

    @Test
    void emptyDetailsUseDefaultTextAndDropPartsWithoutData() {
        assertEquals("42 Mods, 26.1.2, 1.2.3", build("", PACK, 26).get("details").getAsString());
        PackInfo noVersion = new PackInfo("Ultimate Pack", "", "", "", "");
        assertEquals("42 Mods, 26.1.2", build("", noVersion, 26).get("details").getAsString());
    }

    @Test
    void linesAreFittedToMaxLength() {
        assertEquals("42 Mods", build("", PACK, 12).get("details").getAsString());
        assertEquals("Ultimate P", build("{pack}, {mods}", PACK, 10).get("details").getAsString());
        assertFalse(build("{author}", new PackInfo("", "", "D", "", ""), 26).has("details"));
    }

    @Test
    void stateIsFirstTextWithAllDataOrRotatesOverTextsWithData() {
        assertEquals("Dimension: The Nether", state("The Nether", null, -1));
        assertEquals("Ultimate Pack, 3/10", state("", new QuestProgress(3, 10), -1));
        assertEquals("Main Menu", state("", new QuestProgress(0, 0), 1));
        assertEquals("Ultimate Pack", state("", null, 2));
    }

    @Test
    void imagesFollowLargeImageSettingAndDimension() {
        JsonObject assets = build(settings(true, "", "", true, "", ""), PACK, "The Nether", null, -1, 26)
            .getAsJsonObject("assets");
        assertEquals("logo", assets.get("large_image").getAsString());
        assertEquals("Ultimate Pack - Minecraft 26.1.2", assets.get("large_text").getAsString());
        assertEquals("icon:the_nether", assets.get("small_image").getAsString());
        assertEquals("The Nether", assets.get("small_text").getAsString());
        assertEquals(PACK.imageUrl(), largeImage("pack", PACK));
        assertEquals("logo", largeImage("pack", PackInfo.EMPTY));
        assertEquals("my_asset", largeImage("my_asset", PACK));
        JsonObject noIcon = PresenceActivity.build(settings(true, "", "", true, "", ""), PACK,
            PresenceStatus.MULTIPLAYER, "The End", 1, null, "26.1.2", 0L, -1, icon -> "", 26);
        assertFalse(noIcon.getAsJsonObject("assets").has("small_image"));
    }

    private static String largeImage(String setting, PackInfo pack) {
        return build(settings(true, "", setting, true, "", ""), pack, "", null, -1, 26)
            .getAsJsonObject("assets").get("large_image").getAsString();
    }

    @Test
    void buttonsAndElapsedTimeFollowSettings() {
        JsonObject full = build(settings(true, "", "", true, "https://discord.gg/x", ""), PACK, "", null, -1, 26);
        assertEquals(1000L, full.getAsJsonObject("timestamps").get("start").getAsLong());
        assertEquals("[{\"label\":\"CurseForge\",\"url\":\"https://example.org/pack\"},"
            + "{\"label\":\"Discord\",\"url\":\"https://discord.gg/x\"}]", full.get("buttons").toString());
        JsonObject bare = build(settings(true, "", "", false, "", ""), PackInfo.EMPTY, "", null, -1, 26);
        assertFalse(bare.has("timestamps"));
        assertFalse(bare.has("buttons"));
    }

    @Test
    void manualValuesOverridePackFacts() {
        assertEquals(new PackInfo("Manual", "1.2.3", "Dal", PACK.pageUrl(), PACK.imageUrl()),
            PresenceActivity.resolvePack(settings(true, "", "", true, "", "Manual"), PACK, "26.1.2"));
        assertEquals(new PackInfo("Manual", "", "", "", ""),
            PresenceActivity.resolvePack(settings(false, "", "", true, "", "Manual"), PACK, "26.1.2"));
    }
}
