// Stand-in for KubeJS's SizedIngredientComponent: the component for counted ingredients.
package dev.latvian.mods.kubejs.recipe.component;

import net.neoforged.neoforge.common.crafting.SizedIngredient;

public final class SizedIngredientComponent {
    public static final RecipeComponent<SizedIngredient> SIZED_INGREDIENT = () -> SizedIngredient.NESTED_CODEC;

    private SizedIngredientComponent() {}
}
