// Stand-in for Minecraft's Mth: the math helpers the mod uses.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    public static int ceil(float value) {
        return (int) Math.ceil(value);
    }

    public static int clamp(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }
}
