// Stand-in for REI's EntryIngredients: makes entry ingredients of item stacks.
package me.shedaniel.rei.api.common.util;

import java.util.List;

import me.shedaniel.rei.api.common.entry.EntryIngredient;

import net.minecraft.world.item.ItemStack;

public final class EntryIngredients {
    private EntryIngredients() {}

    public static EntryIngredient of(ItemStack stack) {
        return EntryIngredient.of(List.of(EntryStacks.of(stack)));
    }

    public static EntryIngredient ofItemStacks(List<ItemStack> stacks) {
        return EntryIngredient.of(stacks.stream().map(EntryStacks::of).toList());
    }
}
