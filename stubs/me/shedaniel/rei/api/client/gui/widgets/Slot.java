// Stand-in for REI's Slot widget: a slot at a point with its entries, marked input or output.
package me.shedaniel.rei.api.client.gui.widgets;

import me.shedaniel.math.Point;
import me.shedaniel.rei.api.common.entry.EntryIngredient;

public class Slot extends Widget {
    public final Point point;
    public EntryIngredient entries;
    public boolean input;
    public boolean output;

    public Slot(Point point) {
        this.point = point;
    }

    public Slot entries(EntryIngredient entries) {
        this.entries = entries;
        return this;
    }

    public Slot markInput() {
        input = true;
        return this;
    }

    public Slot markOutput() {
        output = true;
        return this;
    }
}
