// Stand-in for KubeJS's RecipeNamespace: the recipe schemas of one namespace.
package dev.latvian.mods.kubejs.recipe.schema;

import java.util.LinkedHashMap;
import java.util.Map;

public class RecipeNamespace {
    public final Map<String, RecipeSchema> schemas = new LinkedHashMap<>();

    public void register(String name, RecipeSchema schema) {
        schemas.put(name, schema);
    }
}
