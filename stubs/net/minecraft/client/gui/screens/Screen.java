// Stand-in for Minecraft's Screen: a titled screen of the GUI's size.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class Screen {
    private final Component title;
    public int width = 427;
    public int height = 240;

    public Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }
}
