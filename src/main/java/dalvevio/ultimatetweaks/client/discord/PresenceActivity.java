package dalvevio.ultimatetweaks.client.discord;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

/**
 * Builds Discord's activity object from the settings and the game's state.
 */
public final class PresenceActivity {

    private static final String LOGO = "logo";
    private static final String SEPARATOR = ", ";

    private PresenceActivity() {
    }

    /**
     * The pack facts to show: CurseForge's when that is the source, each non-empty manual value overriding.
     *
     * @param minecraft the game version, not part of the pack facts
     */
    public static PackInfo resolvePack(PresenceSettings settings, PackInfo curseforge, String minecraft) {
        PackInfo base = settings.curseforge() ? curseforge : PackInfo.EMPTY;
        return new PackInfo(
            or(settings.manualName(), base.name()),
            or(settings.manualVersion(), base.version()),
            or(settings.manualAuthor(), base.author()),
            or(settings.manualUrl(), base.pageUrl()),
            base.imageUrl());
    }

    /**
     * Builds the activity. Texts are cut at ", " into parts; parts with a variable without data are
     * dropped, and trailing parts are dropped until the line fits {@code maxLineLength}.
     *
     * @param frame -1 for the first state whose variables all have data, else the rotation step
     * @param smallImage the small image for a dimension icon (overworld, nether, end, other), "" for none
     */
    public static JsonObject build(PresenceSettings settings, PackInfo pack, PresenceStatus status, String dimension,
                                   int mods, QuestProgress quests, String minecraft, long startSeconds, int frame,
                                   Function<String, String> smallImage, int maxLineLength) {
        Map<String, String> variables = new LinkedHashMap<>();
        variables.put("{pack}", pack.name());
        variables.put("{version}", pack.version());
        variables.put("{author}", pack.author());
        variables.put("{mods}", Integer.toString(mods));
        variables.put("{dimension}", dimension);
        variables.put("{minecraft}", minecraft);
        variables.put("{quests}", quests == null ? "" : quests.text());
        variables.put("{status}", fill(status.text(settings), variables, Integer.MAX_VALUE));

        JsonObject activity = new JsonObject();
        String details = settings.details().isBlank() ? PresenceSettings.defaults().details() : settings.details();
        putLine(activity, "details", fill(details, variables, maxLineLength));
        putLine(activity, "state", state(settings.states(), variables, frame, maxLineLength));

        JsonObject assets = new JsonObject();
        assets.addProperty("large_image", switch (settings.largeImage()) {
            case "" -> LOGO;
            case "pack" -> pack.imageUrl().isEmpty() ? LOGO : pack.imageUrl();
            default -> settings.largeImage();
        });
        putLine(assets, "large_text", fill(settings.largeImageText(), variables, Integer.MAX_VALUE));
        if (!dimension.isEmpty()) {
            String small = smallImage.apply(switch (dimension.toLowerCase(Locale.ROOT)) {
                case "overworld" -> "overworld";
                case "the nether" -> "nether";
                case "the end" -> "end";
                default -> "other";
            });
            if (!small.isEmpty()) {
                assets.addProperty("small_image", small);
                assets.addProperty("small_text", dimension);
            }
        }
        activity.add("assets", assets);

        if (settings.showElapsed()) {
            JsonObject timestamps = new JsonObject();
            timestamps.addProperty("start", startSeconds);
            activity.add("timestamps", timestamps);
        }
        JsonArray buttons = new JsonArray();
        if (settings.curseforgeButton() && !pack.pageUrl().isEmpty()) {
            buttons.add(button("CurseForge", pack.pageUrl()));
        }
        if (!settings.inviteUrl().isEmpty()) {
            buttons.add(button("Discord", settings.inviteUrl()));
        }
        if (!buttons.isEmpty()) {
            activity.add("buttons", buttons);
        }
        return activity;
    }

    private static String state(List<String> states, Map<String, String> variables, int frame, int maxLineLength) {
        List<String> withData = new ArrayList<>();
        for (String text : states) {
            String line = fill(text, variables, maxLineLength);
            if (line.isEmpty()) {
                continue;
            }
            if (frame < 0 && variables.entrySet().stream()
                    .noneMatch(variable -> text.contains(variable.getKey()) && variable.getValue().isEmpty())) {
                return line;
            }
            withData.add(line);
        }
        return frame < 0 || withData.isEmpty() ? "" : withData.get(frame % withData.size());
    }

    /** Fills the text's variables and fits it to the length; "" when nothing is left. */
    private static String fill(String text, Map<String, String> variables, int maxLength) {
        List<String> parts = new ArrayList<>();
        parts:
        for (String part : text.split(SEPARATOR, -1)) {
            for (Map.Entry<String, String> variable : variables.entrySet()) {
                if (part.contains(variable.getKey())) {
                    if (variable.getValue().isEmpty()) {
                        continue parts;
                    }
                    part = part.replace(variable.getKey(), variable.getValue());
                }
            }
            parts.add(part);
        }
        String line = String.join(SEPARATOR, parts);
        while (line.length() > maxLength && parts.size() > 1) {
            parts.remove(parts.size() - 1);
            line = String.join(SEPARATOR, parts);
        }
        return line.length() > maxLength ? line.substring(0, maxLength) : line;
    }

    /** Adds the line unless it is under 2 characters, which Discord refuses. */
    private static void putLine(JsonObject object, String key, String line) {
        if (line.length() >= 2) {
            object.addProperty(key, line);
        }
    }

    private static JsonObject button(String label, String url) {
        JsonObject button = new JsonObject();
        button.addProperty("label", label);
        button.addProperty("url", url);
        return button;
    }

    private static String or(String manual, String fallback) {
        return manual.isEmpty() ? fallback : manual;
    }
}
