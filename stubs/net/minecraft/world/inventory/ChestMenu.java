// Stand-in for Minecraft's ChestMenu: rows of a container above the player's inventory.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

/**
 * Skips the container size check and startOpen call that Minecraft's ChestMenu constructor makes.
 */
public class ChestMenu extends AbstractContainerMenu {
    private final Container container;
    private final int rows;

    public ChestMenu(MenuType<?> menuType, int containerId, Inventory inventory, Container container, int rows) {
        super(menuType, containerId);
        this.container = container;
        this.rows = rows;
        for (int slot = 0; slot < rows * 9; slot++) addSlot(new Slot(container, slot));
        for (int slot = 9; slot < 36; slot++) addSlot(new Slot(inventory, slot));
        for (int slot = 0; slot < 9; slot++) addSlot(new Slot(inventory, slot));
    }

    public Container getContainer() {
        return container;
    }

    public int getRowCount() {
        return rows;
    }
}
