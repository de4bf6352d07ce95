// Stand-in for REI's Widget: one piece of a display's layout.
package me.shedaniel.rei.api.client.gui.widgets;

public abstract class Widget {
}
