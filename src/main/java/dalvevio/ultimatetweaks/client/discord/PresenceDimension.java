package dalvevio.ultimatetweaks.client.discord;

import java.util.Locale;

/**
 * Turns a dimension id into the name shown in the presence.
 */
public final class PresenceDimension {

    private PresenceDimension() {
    }

    /** The path's words, split at '_' and capitalised: {@code the_nether} gives "The Nether". */
    public static String displayName(String namespace, String path) {
        StringBuilder name = new StringBuilder();
        for (String word : path.split("_")) {
            if (word.isEmpty()) {
                continue;
            }
            if (!name.isEmpty()) {
                name.append(' ');
            }
            name.append(word.substring(0, 1).toUpperCase(Locale.ROOT)).append(word.substring(1));
        }
        return name.toString();
    }
}
