// Stand-in for Minecraft's RecipeManager: decodes the datapacks' recipes through their type's serializer.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;

import org.slf4j.Logger;

/**
 * Loads recipes in one synchronous reload into a plain list, where Minecraft prepares them on a
 * background executor and stores them in a RecipeMap.
 */
public class RecipeManager implements PreparableReloadListener {
    private static final Logger LOGGER = LogUtils.getLogger();
    private List<RecipeHolder<?>> recipes = List.of();

    @Override
    public void reload(ResourceManager manager) {
        List<RecipeHolder<?>> loaded = new ArrayList<>();
        manager.listResources("recipe", ".json").forEach((file, text) -> {
            Identifier id = Identifier.fromNamespaceAndPath(file.getNamespace(),
                    file.getPath().substring("recipe/".length(), file.getPath().length() - ".json".length()));
            try {
                JsonObject json = JsonParser.parseString(text).getAsJsonObject();
                Identifier type = Identifier.parse(json.get("type").getAsString());
                RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.getOptional(type)
                        .orElseThrow(() -> new IllegalArgumentException("Unknown recipe serializer " + type));
                loaded.add(new RecipeHolder<>(ResourceKey.create(Registries.RECIPE, id), serializer.codec().decode(json)));
            } catch (RuntimeException e) {
                LOGGER.error("Parsing error loading recipe {}: {}", id, e.getMessage());
            }
        });
        recipes = List.copyOf(loaded);
    }

    public Collection<RecipeHolder<?>> getRecipes() {
        return recipes;
    }
}
