// Stand-in for JEI's IRecipeSlotBuilder: a slot and the ingredients it cycles through.
package mezz.jei.api.gui.builder;

import java.util.List;

import mezz.jei.api.ingredients.IIngredientType;

public interface IRecipeSlotBuilder {
    <T> IRecipeSlotBuilder addIngredients(IIngredientType<T> type, List<T> ingredients);

    <T> IRecipeSlotBuilder add(IIngredientType<T> type, T ingredient);
}
