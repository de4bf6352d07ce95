// Stand-in for REI's Label widget: a text at a point with its colour.
package me.shedaniel.rei.api.client.gui.widgets;

import me.shedaniel.math.Point;

import net.minecraft.network.chat.Component;

public class Label extends Widget {
    public final Point point;
    public final Component text;
    public int color = -1;

    public Label(Point point, Component text) {
        this.point = point;
        this.text = text;
    }

    public Label leftAligned() {
        return this;
    }

    public Label color(int color) {
        this.color = color;
        return this;
    }

    public Label noShadow() {
        return this;
    }
}
