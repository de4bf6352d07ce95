package dalvevio.ultimatetweaks.datagen.providers;

import java.util.concurrent.CompletableFuture;

import dalvevio.ultimatetweaks.registry.MaterialItems;

import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.criterion.InventoryChangeTrigger;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Datagen for the {@link MaterialItems} crafting recipes. For each material it emits shaped recipes for the
 * plate, gear, stick and wire, made with a hammer or cutter from the mod's tool tags, plus the hammer and
 * cutter themselves.
 */
public class ModRecipeProvider extends RecipeProvider {

    protected ModRecipeProvider(HolderLookup.Provider registries, RecipeOutput output) {
        super(registries, output);
    }

    /** Runner that creates this provider. */
    public static class Runner extends RecipeProvider.Runner {
        public Runner(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
            super(output, registries);
        }

        @Override
        public String getName() {
            // Used as this provider's name in datagen output.
            return "Recipes: ultimatetweaks";
        }

        @Override
        protected RecipeProvider createRecipeProvider(HolderLookup.Provider registries, RecipeOutput output) {
            // The Runner builds this provider once the registry lookup has completed, which is why
            // the constructor is only protected.
            return new ModRecipeProvider(registries, output);
        }
    }

    @Override
    protected void buildRecipes() {
        // tool ingredients from the hammer and cutter tags
        Ingredient hammer = tag(MaterialItems.HAMMERS);
        // Any item in either tag is accepted as the tool, so a hammer or cutter of one material
        // can shape every other material.
        Ingredient cutter = tag(MaterialItems.CUTTERS);

        // Each save takes its recipe id from the result item, so every material must yield a
        // distinct item per kind, or the run fails on a duplicate recipe. All six recipes unlock
        // on the raw material, including the wire, which is crafted from the plate tag.
        for (MaterialItems.Material material : MaterialItems.MATERIALS) {
            // Unlock on the material's source tag, or on its item when it has none.
            Criterion<InventoryChangeTrigger.TriggerInstance> unlock = material.sourceTag() != null
                    ? has(material.sourceTag()) : has(material.item().get());

            // PLATE: hammer above the material.
            Ingredient base = material.sourceTag() != null ? tag(material.sourceTag()) : Ingredient.of(material.item().get());
            // Vanilla trims empty rows and columns from shaped patterns, so this shape becomes 1
            // wide by 2 tall and also fits the inventory's 2x2 grid; the stick pattern likewise
            // trims to 1 by 3.
            shaped(RecipeCategory.MISC, MaterialItems.holder(material, MaterialItems.Kind.PLATE).get(), MaterialItems.Kind.PLATE.recipeCount())
                    .pattern("a  ").pattern("b  ").pattern("   ")
                    .define('a', hammer).define('b', base)
                    .unlockedBy("has_material", unlock)
                    .save(output);

            // GEAR: material in a plus around the hammer.
            shaped(RecipeCategory.MISC, MaterialItems.holder(material, MaterialItems.Kind.GEAR).get(), MaterialItems.Kind.GEAR.recipeCount())
                    .pattern(" a ").pattern("aba").pattern(" a ")
                    .define('a', base).define('b', hammer)
                    .unlockedBy("has_material", unlock)
                    .save(output);

            // STICK: hammer above a vertical stack of two of the material.
            shaped(RecipeCategory.MISC, MaterialItems.holder(material, MaterialItems.Kind.STICK).get(), MaterialItems.Kind.STICK.recipeCount())
                    .pattern(" a ").pattern(" b ").pattern(" b ")
                    .define('a', hammer).define('b', base)
                    .unlockedBy("has_material", unlock)
                    .save(output);

            // WIRE: cutter above a plate of the material.
            shaped(RecipeCategory.MISC, MaterialItems.holder(material, MaterialItems.Kind.WIRE).get(), MaterialItems.Kind.WIRE.recipeCount())
                    .pattern("a  ").pattern("b  ").pattern("   ")
                    .define('a', cutter).define('b', tag(material.plateTag()))
                    .unlockedBy("has_material", unlock)
                    .save(output);

            // HAMMER: material head on a stick handle. Tools belong under TOOLS, not MISC.
            shaped(RecipeCategory.TOOLS, MaterialItems.holder(material, MaterialItems.Kind.HAMMER).get(), MaterialItems.Kind.HAMMER.recipeCount())
                    .pattern("AAA").pattern("ABA").pattern(" B ")
                    .define('A', base).define('B', Items.STICK)
                    .unlockedBy("has_material", unlock)
                    .save(output);

            // CUTTER: material jaws on stick handles.
            shaped(RecipeCategory.TOOLS, MaterialItems.holder(material, MaterialItems.Kind.CUTTER).get(), MaterialItems.Kind.CUTTER.recipeCount())
                    .pattern("A A").pattern(" B ").pattern("B B")
                    .define('A', base).define('B', Items.STICK)
                    .unlockedBy("has_material", unlock)
                    .save(output);
        }
    }
}
