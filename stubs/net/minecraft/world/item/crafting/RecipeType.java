// Stand-in for Minecraft's RecipeType: the registered type a recipe belongs to.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
}
