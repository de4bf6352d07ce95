/*
 * Filters a mixed recipe collection down to the holders whose recipe type is the given one,
 * compared by reference, and returns them cast to that type in the collection's iteration order.
 */
package dalvevio.ultimatetweaks.transformation;

import java.util.Collection;
import java.util.List;

import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;

public final class TransformationRecipes {
    private TransformationRecipes() {}

    public static <T extends Recipe<?>> List<RecipeHolder<T>> of(Collection<RecipeHolder<?>> recipes, RecipeType<T> type) {
        return recipes.stream().filter(holder -> holder.value().getType() == type).map(holder -> (RecipeHolder<T>) holder).toList();
    }
}
