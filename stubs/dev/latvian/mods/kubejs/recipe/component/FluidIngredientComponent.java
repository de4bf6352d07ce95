// Stand-in for KubeJS's FluidIngredientComponent: the component for fluid ingredients.
package dev.latvian.mods.kubejs.recipe.component;

import net.neoforged.neoforge.fluids.crafting.FluidIngredient;

public final class FluidIngredientComponent {
    public static final RecipeComponent<FluidIngredient> FLUID_INGREDIENT = () -> FluidIngredient.CODEC;

    private FluidIngredientComponent() {}
}
