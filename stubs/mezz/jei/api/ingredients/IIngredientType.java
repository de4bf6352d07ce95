// Stand-in for JEI's IIngredientType: a kind of ingredient JEI shows.
package mezz.jei.api.ingredients;

public record IIngredientType<T>(Class<T> ingredientClass) {
}
