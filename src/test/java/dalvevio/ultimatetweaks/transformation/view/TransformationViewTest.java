/*
 * Checks how TransformationView.of turns the loaded recipes of one kind into views. Each view
 * holds an id, item and fluid inputs, item and fluid outputs, and translatable notes. The views
 * helper flattens them to one string per kind. The block explosion view expands a block tag into
 * its blocks, and the test grows the logs tag to show that twelve are kept.
 */
package dalvevio.ultimatetweaks.transformation.view;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.Collection;

import dalvevio.ultimatetweaks.transformation.TransformationDatapack;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TransformationViewTest {
    // The kind's views as id, inputs, outputs and notes (key and arguments).
    private static String views(TransformationKind kind, Collection<RecipeHolder<?>> recipes) {
        return TransformationView.of(kind, recipes).stream().map(view -> view.id().getPath() + " " + view.itemInputs() + view.fluidInputs() + " "
                + view.itemOutputs() + view.fluidOutputs() + " " + view.notes().stream().map(note -> (TranslatableContents) note.getContents())
                .map(note -> note.getKey().substring(35) + note.getArgs()).toList()).toList().toString();
    }

    @Test
    void viewsShowEachRecipesSlotsAndNotesAndAtMostTwelveBlocksOfATag(@TempDir Path world) throws Exception {
        var recipes = TransformationDatapack.start(world).getRecipeManager().getRecipes();
        // Views sort by id. Durations print in seconds at 20 ticks each: iron's 40 ticks give 2.0,
        // and copper, which sets no duration, gives 1.0. Copper's chance of 1 prints as 100.
        // Fluids are in millibuckets, 1000 per source.
        assertEquals("[copper [[1 minecraft:copper_ingot]][[1000 minecraft:water]] [1 minecraft:emerald][] [duration[1.0], consume_chance[100]], "
                + "iron [[2 minecraft:iron_ingot]][[1000 minecraft:water]] [1 minecraft:gold_ingot][] [duration[2.0]]]",
                views(TransformationKind.ITEM_IN_FLUID, recipes));
        // Catalysts become item inputs, in the order they were written.
        assertEquals("[lava [[2 minecraft:redstone], [1 minecraft:glowstone_dust]][[1000 minecraft:water]] [][1000 minecraft:lava] [fluid_to_fluid[]]]",
                views(TransformationKind.FLUID_TO_FLUID, recipes));
        // Stone's recipe gets a replace_drops note, and logs, which set replace_drops to false,
        // gets none.
        assertEquals("[logs [[1 minecraft:oak_log]][] [4 minecraft:stick][] [block_explosion[]], "
                + "stone [[1 minecraft:stone]][] [1 minecraft:emerald][] [block_explosion[], replace_drops[]]]", views(TransformationKind.BLOCK_EXPLOSION, recipes));

        for (int i = 0; i < 12; i++) {
            Identifier id = Identifier.fromNamespaceAndPath("test", "log_" + i);
            Block log = BuiltInRegistries.BLOCK.register(id, new Block());
            BuiltInRegistries.ITEM.register(id, new BlockItem(log, new Item.Properties()));
            // Twelve new blocks join the logs tag, so the tag now holds more than twelve.
            BuiltInRegistries.BLOCK.bindTag(BlockTags.LOGS, log);
        }
        // The first view is logs by id order, and it still shows only twelve blocks.
        assertEquals(12, TransformationView.of(TransformationKind.BLOCK_EXPLOSION, recipes).getFirst().itemInputs().getFirst().size());
    }
}
