// Stand-in for JEI's RecipeIngredientRole: whether a slot is an input or an output.
package mezz.jei.api.recipe;

public enum RecipeIngredientRole {
    INPUT, OUTPUT, CATALYST
}
