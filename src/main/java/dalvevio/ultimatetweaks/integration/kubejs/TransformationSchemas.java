/*
 * Defines the KubeJS recipe keys and schemas for the five transformation recipe types, with keys
 * such as RESULTS and INGREDIENT shared between schemas. Each schema lists every key it reads and
 * writes, while its constructor lists the arguments a script passes by position. Keys left out of
 * a constructor all carry defaults and are changed through chained builder calls.
 */
package dalvevio.ultimatetweaks.integration.kubejs;

import dev.latvian.mods.kubejs.recipe.RecipeKey;
import dev.latvian.mods.kubejs.recipe.component.BooleanComponent;
import dev.latvian.mods.kubejs.recipe.component.FluidIngredientComponent;
import dev.latvian.mods.kubejs.recipe.component.FluidStackComponent;
import dev.latvian.mods.kubejs.recipe.component.ItemStackComponent;
import dev.latvian.mods.kubejs.recipe.component.NumberComponent;
import dev.latvian.mods.kubejs.recipe.component.SizedIngredientComponent;
import dev.latvian.mods.kubejs.recipe.component.StringComponent;
import dev.latvian.mods.kubejs.recipe.schema.RecipeSchema;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.crafting.SizedIngredient;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.crafting.FluidIngredient;

public interface TransformationSchemas {
    RecipeKey<List<ItemStack>> RESULTS = ItemStackComponent.ITEM_STACK.asList().outputKey("results");
    RecipeKey<SizedIngredient> INGREDIENT = SizedIngredientComponent.SIZED_INGREDIENT.inputKey("ingredient");
    RecipeKey<FluidIngredient> FLUID = FluidIngredientComponent.FLUID_INGREDIENT.inputKey("fluid");
    /**
     * Defaults to 20 when a script omits it, and alwaysWrite puts the value into the recipe JSON
     * even when it equals the default.
     */
    RecipeKey<Integer> DURATION = NumberComponent.INT.otherKey("duration").optional(20).alwaysWrite();
    /**
     * Defaults to 0.0, is always written, and can be set by a script with either
     * consumeFluidChance or the shorter consumeChance.
     */
    RecipeKey<Float> CONSUME_FLUID_CHANCE = NumberComponent.FLOAT.otherKey("consume_fluid_chance").optional(0.0F).alwaysWrite()
            .functionNames("consumeFluidChance", "consumeChance");

    /**
     * Scripts pass results, ingredient and fluid in that order; duration and the fluid-consume
     * chance are set afterwards or keep their defaults.
     */
    RecipeSchema ITEM_IN_FLUID = new RecipeSchema(RESULTS, INGREDIENT, FLUID, DURATION, CONSUME_FLUID_CHANCE)
            .constructor(RESULTS, INGREDIENT, FLUID);

    RecipeKey<FluidStack> RESULT_FLUID = FluidStackComponent.FLUID_STACK.outputKey("result");
    RecipeKey<List<SizedIngredient>> CATALYSTS = SizedIngredientComponent.SIZED_INGREDIENT.asList().inputKey("catalysts");

    RecipeSchema FLUID_TO_FLUID = new RecipeSchema(RESULT_FLUID, FLUID, CATALYSTS)
            .constructor(RESULT_FLUID, FLUID, CATALYSTS);

    /**
     * Burning and item explosion use the same two keys, so they differ only in the recipe type
     * they are registered under.
     */
    RecipeSchema BURNING = new RecipeSchema(RESULTS, INGREDIENT).constructor(RESULTS, INGREDIENT);

    RecipeSchema ITEM_EXPLOSION = new RecipeSchema(RESULTS, INGREDIENT).constructor(RESULTS, INGREDIENT);

    RecipeKey<String> BLOCK = StringComponent.STRING.otherKey("block");
    /**
     * Defaults to true and is always written, so a recipe keeps replacing drops unless a script
     * calls replaceDrops(false).
     */
    RecipeKey<Boolean> REPLACE_DROPS = BooleanComponent.BOOLEAN.otherKey("replace_drops").optional(true).alwaysWrite()
            .functionNames("replaceDrops");

    RecipeSchema BLOCK_EXPLOSION = new RecipeSchema(RESULTS, BLOCK, REPLACE_DROPS)
            .constructor(RESULTS, BLOCK);
}
