// Stand-in for Minecraft's ItemPredicate: which items, and how many, a condition asks for.
package net.minecraft.advancements.criterion;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public record ItemPredicate(Ingredient items, int count) {
    public boolean test(ItemStack stack) {
        return items.test(stack) && stack.getCount() >= count;
    }
}
