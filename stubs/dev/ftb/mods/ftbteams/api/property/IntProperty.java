// Stand-in for FTB Teams' IntProperty: a whole-number team setting with its range.
package dev.ftb.mods.ftbteams.api.property;

import net.minecraft.resources.Identifier;

public class IntProperty extends TeamProperty<Integer> {
    private final int min;
    private final int max;

    public IntProperty(Identifier id, int defaultValue, int min, int max) {
        super(id, defaultValue);
        this.min = min;
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }
}
