// Stand-in for Minecraft's Inventory: a player's 36 main slots, armour and offhand.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    private static final int MAIN = 36;
    public final Player player;

    public Inventory(Player player) {
        super(41);
        this.player = player;
    }

    // Puts the stack in the first free main slot; false when there is none.
    public boolean add(ItemStack stack) {
        for (int slot = 0; slot < MAIN; slot++) {
            if (getItem(slot).isEmpty()) {
                setItem(slot, stack.copy());
                stack.setCount(0);
                return true;
            }
        }
        return false;
    }
}
