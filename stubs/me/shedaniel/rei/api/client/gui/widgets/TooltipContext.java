// Stand-in for REI's TooltipContext: where a tooltip is asked for.
package me.shedaniel.rei.api.client.gui.widgets;

import me.shedaniel.math.Point;

public record TooltipContext(Point getPoint) {
}
