// Stand-in for KubeJS's RecipeKey: a named recipe value, its default and whether it is always written.
package dev.latvian.mods.kubejs.recipe;

import java.util.List;

import dev.latvian.mods.kubejs.recipe.component.RecipeComponent;

public class RecipeKey<T> {
    public final RecipeComponent<T> component;
    public final String name;
    public T optional;
    public boolean alwaysWrite;
    public List<String> functionNames = List.of();

    public RecipeKey(RecipeComponent<T> component, String name) {
        this.component = component;
        this.name = name;
    }

    /**
     * Stores the default itself; KubeJS wraps it in a RecipeOptional.
     */
    public RecipeKey<T> optional(T value) {
        optional = value;
        return this;
    }

    public RecipeKey<T> alwaysWrite() {
        alwaysWrite = true;
        return this;
    }

    public RecipeKey<T> functionNames(String... names) {
        functionNames = List.of(names);
        return this;
    }
}
