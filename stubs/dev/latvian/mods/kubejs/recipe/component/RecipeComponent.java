// Stand-in for KubeJS's RecipeComponent: how one recipe value is written, and keys made from it.
package dev.latvian.mods.kubejs.recipe.component;

import com.mojang.serialization.Codec;

import java.util.List;

import dev.latvian.mods.kubejs.recipe.RecipeKey;

@FunctionalInterface
public interface RecipeComponent<T> {
    Codec<T> codec();

    default RecipeComponent<List<T>> asList() {
        return () -> codec().listOf();
    }

    default RecipeKey<T> inputKey(String name) {
        return new RecipeKey<>(this, name);
    }

    default RecipeKey<T> outputKey(String name) {
        return new RecipeKey<>(this, name);
    }

    default RecipeKey<T> otherKey(String name) {
        return new RecipeKey<>(this, name);
    }
}
