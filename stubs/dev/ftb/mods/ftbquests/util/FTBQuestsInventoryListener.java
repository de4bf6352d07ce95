// Stand-in for FTB Quests' FTBQuestsInventoryListener: rechecks a player's item tasks when a slot changes.
package dev.ftb.mods.ftbquests.util;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class FTBQuestsInventoryListener {
    public final ServerPlayer player;

    public FTBQuestsInventoryListener(ServerPlayer player) {
        this.player = player;
    }

    // No quests run here, so there is nothing to recheck.
    public void slotChanged(AbstractContainerMenu menu, int index, ItemStack stack) {
    }
}
