// Stand-in for Minecraft's ContainerScreen: the screen of an open chest menu.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;

public class ContainerScreen extends Screen {
    private final ChestMenu menu;

    public ContainerScreen(ChestMenu menu, Inventory inventory, Component title) {
        super(title);
        this.menu = menu;
    }

    public ChestMenu getMenu() {
        return menu;
    }
}
