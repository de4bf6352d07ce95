package dalvevio.ultimatetweaks.client.hearts;

import java.util.List;

import dalvevio.ultimatetweaks.config.TweaksClientConfig;

/** Parses the configured colour list, again whenever it changes, and hands one out per layer. */
public final class HeartColors {

    /** Fallback heart colour, used for an empty list or an unparsable entry. */
    private static final float[] FALLBACK = {1.0F, 0.07F, 0.07F};

    private static List<? extends String> source;
    private static float[][] parsed = {FALLBACK};

    private HeartColors() {}

    /** The RGB (0-1) for a given health-bar layer; layers past the end cycle from the start. */
    public static float[] of(int layer) {
        List<? extends String> colors = TweaksClientConfig.HEARTS_COLORS.get();
        if (colors != source) {
            source = colors;
            parsed = parse(colors);
        }
        return parsed[Math.floorMod(layer, parsed.length)];
    }

    private static float[][] parse(List<? extends String> colors) {
        if (colors.isEmpty()) return new float[][] {FALLBACK};
        float[][] result = new float[colors.size()][];
        for (int i = 0; i < result.length; i++) result[i] = parseColor(colors.get(i));
        return result;
    }

    private static float[] parseColor(String text) {
        String hex = text.startsWith("#") ? text.substring(1) : text;
        try {
            int value = Integer.parseInt(hex, 16);
            return new float[] {
                ((value >> 16) & 0xFF) / 255.0F, ((value >> 8) & 0xFF) / 255.0F, (value & 0xFF) / 255.0F
            };
        } catch (NumberFormatException e) {
            return FALLBACK;
        }
    }
}
