// Stand-in for Minecraft's RecipeProvider: the recipe datagen base, with its runner that writes the JSON.
package net.minecraft.data.recipes;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.criterion.InventoryChangeTrigger;
import net.minecraft.advancements.criterion.ItemPredicate;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public abstract class RecipeProvider {
    protected final HolderLookup.Provider registries;
    protected final RecipeOutput output;

    protected RecipeProvider(HolderLookup.Provider registries, RecipeOutput output) {
        this.registries = registries;
        this.output = output;
    }

    protected abstract void buildRecipes();

    protected Ingredient tag(TagKey<Item> tag) {
        return Ingredient.of(tag);
    }

    protected Criterion<InventoryChangeTrigger.TriggerInstance> has(TagKey<Item> tag) {
        return InventoryChangeTrigger.TriggerInstance.hasItems(new ItemPredicate(Ingredient.of(tag), 1));
    }

    protected Criterion<InventoryChangeTrigger.TriggerInstance> has(ItemLike item) {
        return InventoryChangeTrigger.TriggerInstance.hasItems(new ItemPredicate(Ingredient.of(item), 1));
    }

    protected ShapedRecipeBuilder shaped(RecipeCategory category, ItemLike result, int count) {
        return new ShapedRecipeBuilder(category, result, count);
    }

    public abstract static class Runner implements DataProvider {
        private final PackOutput packOutput;
        private final CompletableFuture<HolderLookup.Provider> registries;

        protected Runner(PackOutput packOutput, CompletableFuture<HolderLookup.Provider> registries) {
            this.packOutput = packOutput;
            this.registries = registries;
        }

        protected abstract RecipeProvider createRecipeProvider(HolderLookup.Provider registries, RecipeOutput output);

        // Writes each recipe to data/<namespace>/recipe/<path>.json; an id is written once.
        @Override
        public void run() throws IOException {
            Set<String> written = new HashSet<>();
            RecipeOutput output = (id, recipe) -> {
                if (!written.add(id.toString())) throw new IllegalStateException("Duplicate recipe " + id);
                try {
                    // Only the recipe JSON is written; Minecraft also writes the advancement that
                    // unlocks each recipe.
                    packOutput.writeJson("data/" + id.getNamespace() + "/recipe/" + id.getPath() + ".json", recipe);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            };
            // Blocks on the registries and writes every file before returning, where Minecraft's
            // DataProvider.run returns a future and writes through a cached output.
            createRecipeProvider(registries.join(), output).buildRecipes();
        }
    }
}
