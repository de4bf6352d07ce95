// Stand-in for Minecraft's Gui: the HUD, with the height its left column has used.
package net.minecraft.client.gui;

public class Gui {
    public int leftHeight = 39;
}
