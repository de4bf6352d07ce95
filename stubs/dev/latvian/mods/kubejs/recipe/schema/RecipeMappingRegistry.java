// Stand-in for KubeJS's RecipeMappingRegistry: script names for recipe types.
package dev.latvian.mods.kubejs.recipe.schema;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class RecipeMappingRegistry {
    public final Map<String, Identifier> mappings = new LinkedHashMap<>();

    public void register(String name, Identifier type) {
        mappings.put(name, type);
    }
}
