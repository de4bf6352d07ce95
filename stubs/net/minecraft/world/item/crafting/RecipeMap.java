// Stand-in for Minecraft's RecipeMap: the recipes a client received.
package net.minecraft.world.item.crafting;

import java.util.Collection;
import java.util.List;

/**
 * Keeps one flat list, with none of Minecraft's lookup by recipe type.
 */
public final class RecipeMap {
    public static final RecipeMap EMPTY = new RecipeMap(List.of());

    private final List<RecipeHolder<?>> recipes;

    private RecipeMap(List<RecipeHolder<?>> recipes) {
        this.recipes = recipes;
    }

    public static RecipeMap create(Collection<RecipeHolder<?>> recipes) {
        return new RecipeMap(List.copyOf(recipes));
    }

    public Collection<RecipeHolder<?>> values() {
        return recipes;
    }
}
