/*
 * Starts a server with the transformation datapack in a temporary world, adds a player and loads
 * the JEI plugins, then checks what JEI received: five categories in a fixed order, the recipe
 * count of each, the catalyst lists, and the slot layout of one recipe.
 */
package dalvevio.ultimatetweaks.integration.jei;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import mezz.jei.library.load.PluginLoader;

import dalvevio.ultimatetweaks.transformation.TransformationDatapack;

import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JEICompatTest {
    @Test
    void jeiShowsACategoryPerKindWithTheReceivedRecipesAndCatalysts(@TempDir Path world) throws Exception {
        MinecraftServer server = TransformationDatapack.start(world);
        server.addPlayer(server.overworld(), 0, 64, 0);
        PluginLoader jei = PluginLoader.load();

        assertEquals(List.of("item_in_fluid", "fluid_to_fluid", "burning", "item_explosion", "block_explosion"),
                jei.categories.stream().map(category -> category.getRecipeType().uid().getPath()).toList());
        // Counts line up with the category order above, so item_in_fluid and block_explosion each
        // hold two recipes and the other three hold one.
        assertEquals(List.of(2, 1, 1, 1, 2), jei.recipes.values().stream().map(List::size).toList());
        assertEquals("[[1 minecraft:lava_bucket, 1 minecraft:flint_and_steel, 1 minecraft:fire_charge, 1000 minecraft:lava], [1 minecraft:tnt], "
                + "[1 minecraft:tnt]]", jei.catalysts.values().toString());

        // Index 1 is fluid_to_fluid; its three inputs sit 18 apart starting at x 4, the output
        // sits at x 92, and each slot lists amount and id.
        assertEquals(List.of("INPUT 4,4 [2 minecraft:redstone]", "INPUT 22,4 [1 minecraft:glowstone_dust]", "INPUT 40,4 [1000 minecraft:water]",
                "OUTPUT 92,4 [1000 minecraft:lava]"), PluginLoader.layout(jei.categories.get(1), List.copyOf(jei.recipes.values()).get(1).getFirst()));
    }
}
