// Stand-in for KubeJS's KubeJSPlugin: a plugin's registration steps.
package dev.latvian.mods.kubejs.plugin;

import dev.latvian.mods.kubejs.recipe.schema.RecipeMappingRegistry;
import dev.latvian.mods.kubejs.recipe.schema.RecipeSchemaRegistry;

public interface KubeJSPlugin {
    default void registerRecipeSchemas(RecipeSchemaRegistry registry) {
    }

    default void registerRecipeMappings(RecipeMappingRegistry registry) {
    }
}
