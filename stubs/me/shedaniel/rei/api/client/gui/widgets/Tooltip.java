// Stand-in for REI's Tooltip: lines of text at a point.
package me.shedaniel.rei.api.client.gui.widgets;

import java.util.List;

import me.shedaniel.math.Point;

import net.minecraft.network.chat.Component;

public record Tooltip(Point point, List<Component> lines) {
    public static Tooltip create(Point point, Component[] lines) {
        return new Tooltip(point, List.of(lines));
    }
}
