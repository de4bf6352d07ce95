/*
 * Registers one FTB Teams property per ZoneFlagDef and reads team values back through typed
 * getters, falling back when a flag is not enabled in the common config. The static block fills
 * PROPERTIES at class load, and collect offers only enabled properties to the team-properties
 * event. Every getter, and the legacy-text migration, first checks enabled, which caches a
 * normalized key set built from the config list. Reads go through value, whose cast target is set
 * by each getter's return type.
 */
package dalvevio.ultimatetweaks.integration.ftbchunks;

import dev.ftb.mods.ftbteams.api.Team;
import dev.ftb.mods.ftbteams.api.neoforge.FTBTeamsEvent;
import dev.ftb.mods.ftbteams.api.property.BooleanProperty;
import dev.ftb.mods.ftbteams.api.property.DoubleProperty;
import dev.ftb.mods.ftbteams.api.property.IntProperty;
import dev.ftb.mods.ftbteams.api.property.StringListProperty;
import dev.ftb.mods.ftbteams.api.property.StringProperty;
import dev.ftb.mods.ftbteams.api.property.TeamProperty;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import dalvevio.ultimatetweaks.config.TweaksCommonConfig;
import dalvevio.ultimatetweaks.zone.ZoneFlagDef;

import net.minecraft.resources.Identifier;

public final class ZoneFlags {
    /**
     * Filled once by the static block with one property per constant; everything later only reads
     * it.
     */
    private static final Map<ZoneFlagDef, TeamProperty<?>> PROPERTIES = new EnumMap<>(ZoneFlagDef.class);

    private static final String LEGACY_GREETING = "&lEntrando al rancho de &b&l{team}";
    private static final String LEGACY_FAREWELL = "&lSaliendo del rancho de &b&l{team}";
    /**
     * In Java source "\\n" is a backslash followed by n, two characters, so a stored value matches
     * this only if it holds those same two characters.
     */
    private static final String LEGACY_GREETING_TITLE = "&lEntrando al rancho de\\n&b&l{team}";
    private static final String LEGACY_FAREWELL_TITLE = "&lSaliendo del rancho de\\n&b&l{team}";

    /**
     * Former Spanish default texts, per text flag. A stored value matching one of these
     * exactly is reset to the flag's current default.
     */
    private static final Map<ZoneFlagDef, Set<String>> LEGACY_TEXT_DEFAULTS = Map.of(
        ZoneFlagDef.GREETING, Set.of(LEGACY_GREETING),
        ZoneFlagDef.GREETING_TITLE, Set.of(LEGACY_GREETING, LEGACY_GREETING_TITLE),
        ZoneFlagDef.FAREWELL, Set.of(LEGACY_FAREWELL),
        ZoneFlagDef.FAREWELL_TITLE, Set.of(LEGACY_FAREWELL, LEGACY_FAREWELL_TITLE)
    );

    static {
        for (ZoneFlagDef def : ZoneFlagDef.values()) {
            PROPERTIES.put(def, create(def));
        }
    }

    private ZoneFlags() {
    }

    /**
     * Each default is cast to the type its kind implies, so a default of the wrong type throws
     * during class initialisation; ids take the form ultimatetweaks:<path>.
     */
    private static TeamProperty<?> create(ZoneFlagDef def) {
        Identifier id = Identifier.fromNamespaceAndPath("ultimatetweaks", def.path());
        return switch (def.kind()) {
            case STATE -> new BooleanProperty(id, (Boolean) def.defaultValue());
            case TEXT -> new StringProperty(id, (String) def.defaultValue());
            // The default list is copied so the property does not hold the def's own list
            // instance.
            case LIST -> new StringListProperty(id, new ArrayList<>((List<String>) def.defaultValue()));
            case INT -> new IntProperty(id, (Integer) def.defaultValue(), def.min().intValue(), def.max().intValue());
            case DOUBLE -> new DoubleProperty(id, (Double) def.defaultValue(), def.min().doubleValue(), def.max().doubleValue());
        };
    }

    /**
     * enabledSource is compared by reference, so a new list object from the config triggers a
     * rebuild even when its contents are equal.
     */
    private static List<? extends String> enabledSource;
    private static Set<String> enabledKeys = Set.of();

    /**
     * Normalized keys set, rebuilt only when the config list changes identity. Title flags
     * also count as enabled when their plain text flag is.
     */
    public static boolean enabled(ZoneFlagDef def) {
        List<? extends String> configured = TweaksCommonConfig.zoneEnabledFlags();
        if (configured != enabledSource) {
            Set<String> keys = new HashSet<>();
            // Keys are trimmed and lowercased, so " Greeting " becomes "greeting"; def.key() is
            // compared unchanged.
            configured.forEach(key -> keys.add(key.trim().toLowerCase(Locale.ROOT)));
            enabledKeys = keys;
            enabledSource = configured;
        }
        if (enabledKeys.contains(def.key())) {
            return true;
        }
        // If "greeting" is configured but "greeting_title" is not, GREETING_TITLE still counts as
        // enabled.
        return switch (def) {
            case GREETING_TITLE -> enabledKeys.contains(ZoneFlagDef.GREETING.key());
            case FAREWELL_TITLE -> enabledKeys.contains(ZoneFlagDef.FAREWELL.key());
            default -> false;
        };
    }

    /**
     * Properties of disabled flags are never added, so teams are not offered them.
     */
    public static void collect(FTBTeamsEvent.CollectTeamProperties event) {
        PROPERTIES.forEach((def, property) -> {
            if (enabled(def)) {
                event.addProperty(property);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> T value(Team team, ZoneFlagDef def) {
        // The unchecked cast means a getter used with a flag of another kind fails with
        // ClassCastException at the caller's assignment.
        return (T) team.getProperty((TeamProperty<T>) PROPERTIES.get(def));
    }

    public static boolean state(Team team, ZoneFlagDef def) {
        // When disabled, the flag's default is returned, but when enabled and unset the result is
        // false rather than the default.
        if (!enabled(def)) {
            return (Boolean) def.defaultValue();
        }
        Boolean value = value(team, def);
        return value != null && value;
    }

    public static String text(Team team, ZoneFlagDef def) {
        if (!enabled(def)) {
            return (String) def.defaultValue();
        }
        String value = value(team, def);
        return value == null ? "" : value;
    }

    /**
     * Reset stored zone texts that still hold a former default to the current default.
     * Marks the team dirty only when something changed and returns the number of texts reset.
     */
    public static int migrateLegacyTexts(Team team) {
        int changed = 0;
        for (Map.Entry<ZoneFlagDef, Set<String>> entry : LEGACY_TEXT_DEFAULTS.entrySet()) {
            ZoneFlagDef def = entry.getKey();
            // Texts of disabled flags are left as stored.
            if (!enabled(def)) {
                continue;
            }
            @SuppressWarnings("unchecked")
            TeamProperty<String> property = (TeamProperty<String>) PROPERTIES.get(def);
            String current = team.getProperty(property);
            // Only exact matches reset, and title flags also accept the plain legacy text, so
            // GREETING_TITLE holding LEGACY_GREETING is reset too.
            if (current != null && entry.getValue().contains(current)) {
                team.setProperty(property, (String) def.defaultValue());
                changed++;
            }
        }
        // Skipping markDirty when nothing changed avoids saving the team needlessly.
        if (changed > 0) {
            team.markDirty();
        }
        return changed;
    }

    public static List<String> list(Team team, ZoneFlagDef def) {
        if (!enabled(def)) {
            // Unlike the other getters, a disabled list flag yields an empty list, not its
            // default.
            return List.of();
        }
        List<String> value = value(team, def);
        // The stored list is returned as is, without a copy.
        return value == null ? List.of() : value;
    }

    public static int integer(Team team, ZoneFlagDef def) {
        if (!enabled(def)) {
            return (Integer) def.defaultValue();
        }
        Integer value = value(team, def);
        // An enabled but unset value becomes 0, not the flag's default.
        return value == null ? 0 : value;
    }

    public static double decimal(Team team, ZoneFlagDef def) {
        if (!enabled(def)) {
            return (Double) def.defaultValue();
        }
        Double value = value(team, def);
        // As with integer, an unset value becomes 0.0 rather than the default.
        return value == null ? 0D : value;
    }
}
