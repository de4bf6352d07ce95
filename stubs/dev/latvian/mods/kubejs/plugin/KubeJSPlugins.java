// Stand-in for KubeJS's plugin loading: the plugins named in kubejs.plugins.txt, and what they register.
package dev.latvian.mods.kubejs.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import dev.latvian.mods.kubejs.recipe.schema.RecipeMappingRegistry;
import dev.latvian.mods.kubejs.recipe.schema.RecipeSchemaRegistry;

public class KubeJSPlugins {
    public final RecipeSchemaRegistry schemas = new RecipeSchemaRegistry();
    public final RecipeMappingRegistry mappings = new RecipeMappingRegistry();

    // Creates each class listed in every kubejs.plugins.txt and runs its schema and mapping steps.
    public static KubeJSPlugins load() {
        KubeJSPlugins plugins = new KubeJSPlugins();
        try {
            for (URL file : Collections.list(KubeJSPlugins.class.getClassLoader().getResources("kubejs.plugins.txt"))) {
                try (InputStream in = file.openStream()) {
                    for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                        // The whole trimmed line is taken as the class name; KubeJS also reads
                        // required mod ids after it.
                        if (line.isBlank() || line.trim().startsWith("#")) continue;
                        // Each plugin registers as soon as it is created here, not when KubeJS
                        // builds its registries.
                        KubeJSPlugin plugin = (KubeJSPlugin) Class.forName(line.trim()).getConstructor().newInstance();
                        plugin.registerRecipeSchemas(plugins.schemas);
                        plugin.registerRecipeMappings(plugins.mappings);
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return plugins;
    }
}
