// Stand-in for FTB Teams' DoubleProperty: a decimal team setting with its range.
package dev.ftb.mods.ftbteams.api.property;

import net.minecraft.resources.Identifier;

public class DoubleProperty extends TeamProperty<Double> {
    private final double min;
    private final double max;

    public DoubleProperty(Identifier id, double defaultValue, double min, double max) {
        super(id, defaultValue);
        this.min = min;
        this.max = max;
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }
}
