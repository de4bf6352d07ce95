// Stand-in for JEI's IRecipeCatalystRegistration: where plugins add the catalysts of a category.
package mezz.jei.api.registration;

import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.types.IRecipeType;

public interface IRecipeCatalystRegistration {
    <T> void addCraftingStation(IRecipeType<?> type, IIngredientType<T> ingredientType, T ingredient);
}
