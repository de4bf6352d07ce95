// Stand-in for Minecraft's Recipe: a recipe of some registered type.
package net.minecraft.world.item.crafting;

public interface Recipe<T extends RecipeInput> {
    RecipeType<? extends Recipe<T>> getType();
}
