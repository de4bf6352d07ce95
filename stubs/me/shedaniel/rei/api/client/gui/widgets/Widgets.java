// Stand-in for REI's Widgets: makes layout widgets.
package me.shedaniel.rei.api.client.gui.widgets;

import me.shedaniel.math.Point;
import me.shedaniel.math.Rectangle;

import net.minecraft.network.chat.Component;

public final class Widgets {
    private Widgets() {}

    /**
     * Ignores its bounds and draws nothing, unlike REI's recipe panel.
     */
    public static Widget createRecipeBase(Rectangle bounds) {
        return new Widget() {
        };
    }

    public static Widget createArrow(Point point) {
        return new Widget() {
        };
    }

    public static Slot createSlot(Point point) {
        return new Slot(point);
    }

    public static Label createLabel(Point point, Component text) {
        return new Label(point, text);
    }
}
