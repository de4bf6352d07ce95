package dalvevio.ultimatetweaks.client.discord;

import java.util.List;

/**
 * The Rich Presence options read from the client config, as one snapshot.
 */
public record PresenceSettings(
    boolean enabled,
    boolean curseforge,
    String details,
    List<String> states,
    String largeImage,
    String largeImageText,
    boolean showElapsed,
    boolean curseforgeButton,
    String inviteUrl,
    String statusStarting,
    String statusMenu,
    String statusSingleplayer,
    String statusMultiplayer,
    String manualName,
    String manualVersion,
    String manualAuthor,
    String manualUrl
) {

    /** Default texts of the second line, tried in order. */
    public static final List<String> DEFAULT_STATES = List.of("{status}", "Quests: {quests}");

    private static final String DEFAULT_APPLICATION_ID = "YOUR_DISCORD_APPLICATION_ID";

    /** The config's default values. */
    public static PresenceSettings defaults() {
        return new PresenceSettings(true, true, "{mods} Mods, {minecraft}, {version}", DEFAULT_STATES, "",
            "{pack} - Minecraft {minecraft}", true, true, "", "Starting Minecraft", "Main Menu",
            "Dimension: {dimension}", "Dimension: {dimension}", "", "", "", "");
    }

    /** The configured application id, trimmed; blank falls back to the mod's own id. */
    public static String resolveApplicationId(String configured) {
        String trimmed = configured == null ? "" : configured.trim();
        return trimmed.isEmpty() ? DEFAULT_APPLICATION_ID : trimmed;
    }
}
