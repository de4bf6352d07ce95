// Stand-in for FTB Quests' ItemTask: a quest task asking for an item.
package dev.ftb.mods.ftbquests.quest.task;

import java.util.List;

import dev.ftb.mods.ftbquests.integration.item_filtering.ItemMatchingSystem;

import net.minecraft.world.item.ItemStack;

public class ItemTask {
    private ItemStack itemStack = ItemStack.EMPTY;
    private ItemMatchingSystem.ComponentMatchType matchComponents = ItemMatchingSystem.ComponentMatchType.NONE;

    // The items the task accepts, shown with it: here its own item.
    public List<ItemStack> getValidDisplayItems() {
        return List.of(itemStack.copy());
    }
}
