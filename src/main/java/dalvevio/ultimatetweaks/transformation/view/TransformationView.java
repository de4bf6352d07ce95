/*
 * Turns enabled transformation recipes into display rows for a recipe viewer page, and fixes the
 * pixel layout those rows are drawn with. The of method picks the recipe type for a kind, and a
 * builder for that kind flattens each recipe's ingredients into lists of alternatives. Each inner
 * list of itemInputs or fluidInputs is one slot that cycles through its options, while each output
 * is a single stack. Notes are translatable lines under the slots, some with formatted arguments
 * such as seconds or percentages.
 */
package dalvevio.ultimatetweaks.transformation.view;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import dalvevio.ultimatetweaks.transformation.TransformationRecipes;
import dalvevio.ultimatetweaks.transformation.Transformations;
import dalvevio.ultimatetweaks.transformation.recipe.BlockExplosionRecipe;
import dalvevio.ultimatetweaks.transformation.recipe.FluidToFluidRecipe;
import dalvevio.ultimatetweaks.transformation.recipe.ItemInFluidRecipe;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.neoforged.neoforge.common.crafting.SizedIngredient;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.crafting.FluidIngredient;

/**
 * One row of a transformation recipe page: the inputs on the left, the results on the
 * right.
 */
public record TransformationView(
    TransformationKind kind,
    Identifier id,
    List<List<ItemStack>> itemInputs,
    List<List<FluidStack>> fluidInputs,
    List<ItemStack> itemOutputs,
    List<FluidStack> fluidOutputs,
    List<Component> notes
) {
    public static final int WIDTH = 150;
    public static final int HEIGHT = 58;
    public static final int SLOT = 18;
    public static final int COLUMNS = 3;
    public static final int INPUT_X = 4;
    /**
     * With WIDTH 150, INPUT_X 4 and three 18-pixel columns, outputs start at 150 - 4 - 54 = 92.
     * This gives the output grid the same 4-pixel margin on the right edge that the input grid has
     * on the left.
     */
    public static final int OUTPUT_X = WIDTH - INPUT_X - COLUMNS * SLOT;
    public static final int SLOTS_Y = 4;
    public static final int ARROW_X = 62;
    public static final int ARROW_Y = 12;
    public static final int NOTES_Y = 42;
    public static final int NOTE_HEIGHT = 9;

    /** Caps how many blocks of a tag are shown. */
    private static final int TAG_BLOCK_LIMIT = 12;

    /**
     * The index wraps every COLUMNS slots. Index 4 with base 4 lands at 4 + 1 * 18 = 22, and
     * slotY(4) puts it on the second row at 4 + 1 * 18 = 22.
     */
    public static int slotX(int base, int index) {
        return base + index % COLUMNS * SLOT;
    }

    public static int slotY(int index) {
        return SLOTS_Y + index / COLUMNS * SLOT;
    }

    /** Builds a category's rows from the enabled recipes, empty while the feature is off. */
    public static List<TransformationView> of(TransformationKind kind, Collection<RecipeHolder<?>> recipes) {
        // The feature check comes first, so a disabled feature yields an immutable empty list.
        // Otherwise the result is a fresh mutable ArrayList.
        if (!Transformations.enabled()) return List.of();
        List<TransformationView> views = new ArrayList<>();
        switch (kind) {
            case ITEM_IN_FLUID -> {
                for (var holder : TransformationRecipes.of(recipes, Transformations.ITEM_IN_FLUID.get())) {
                    views.add(itemInFluid(holder.id().identifier(), holder.value()));
                }
            }
            case FLUID_TO_FLUID -> {
                for (var holder : TransformationRecipes.of(recipes, Transformations.FLUID_TO_FLUID.get())) {
                    views.add(fluidToFluid(holder.id().identifier(), holder.value()));
                }
            }
            case BURNING -> {
                for (var holder : TransformationRecipes.of(recipes, Transformations.BURNING.get())) {
                    views.add(itemToItems(kind, holder.id().identifier(),
                        holder.value().ingredient(), holder.value().results(), note("burning")));
                }
            }
            case ITEM_EXPLOSION -> {
                for (var holder : TransformationRecipes.of(recipes, Transformations.ITEM_EXPLOSION.get())) {
                    views.add(itemToItems(kind, holder.id().identifier(),
                        holder.value().ingredient(), holder.value().results(), note("item_explosion")));
                }
            }
            case BLOCK_EXPLOSION -> {
                for (var holder : TransformationRecipes.of(recipes, Transformations.BLOCK_EXPLOSION.get())) {
                    views.add(blockExplosion(holder.id().identifier(), holder.value()));
                }
            }
        }
        return views;
    }

    private static TransformationView itemInFluid(Identifier id, ItemInFluidRecipe recipe) {
        List<Component> notes = new ArrayList<>();
        // Duration is in ticks and is shown as seconds, at 20 ticks per second with one decimal,
        // so 30 ticks reads "1.5". String.format uses the default locale, so the decimal separator
        // can vary.
        notes.add(Component.translatable(noteKey("duration"),
            String.format("%.1f", recipe.duration() / 20f)));
        // A zero chance adds no note. A chance of 0.25 appears as the rounded percentage 25.
        if (recipe.consumeFluidChance() > 0f) {
            notes.add(Component.translatable(noteKey("consume_chance"),
                Math.round(recipe.consumeFluidChance() * 100f)));
        }
        return new TransformationView(TransformationKind.ITEM_IN_FLUID, id,
            List.of(stacks(recipe.ingredient())), List.of(fluidStacks(recipe.fluid())),
            recipe.results(), List.of(), notes);
    }

    private static TransformationView fluidToFluid(Identifier id, FluidToFluidRecipe recipe) {
        // Each catalyst becomes its own input slot, so a recipe with no catalysts shows only the
        // fluid slot as input.
        List<List<ItemStack>> catalysts = recipe.catalysts().stream()
            .map(TransformationView::stacks)
            .toList();
        return new TransformationView(TransformationKind.FLUID_TO_FLUID, id,
            catalysts, List.of(fluidStacks(recipe.fluid())),
            List.of(), List.of(recipe.result()), List.of(note("fluid_to_fluid")));
    }

    private static TransformationView itemToItems(TransformationKind kind, Identifier id,
                                                  SizedIngredient ingredient, List<ItemStack> results,
                                                  Component note) {
        return new TransformationView(kind, id, List.of(stacks(ingredient)),
            List.of(), results, List.of(), List.of(note));
    }

    private static TransformationView blockExplosion(Identifier id, BlockExplosionRecipe recipe) {
        List<ItemStack> blocks = new ArrayList<>();
        // A single block takes precedence over a tag. A recipe with neither shows no block input.
        if (recipe.single() != null) {
            blocks.add(new ItemStack(recipe.single()));
        } else if (recipe.tag() != null) {
            BuiltInRegistries.BLOCK.getTagOrEmpty(recipe.tag()).forEach(holder -> {
                // Only the first TAG_BLOCK_LIMIT (12) blocks are kept, in tag iteration order.
                // Later blocks are skipped rather than replacing earlier ones.
                if (blocks.size() < TAG_BLOCK_LIMIT) blocks.add(new ItemStack(holder.value()));
            });
        }
        // Blocks that give an empty stack are dropped. If none remain, the row gets no input slot
        // at all rather than an empty one.
        blocks.removeIf(ItemStack::isEmpty);
        List<Component> notes = new ArrayList<>();
        notes.add(note("block_explosion"));
        if (recipe.replaceDrops()) notes.add(note("replace_drops"));
        return new TransformationView(TransformationKind.BLOCK_EXPLOSION, id,
            blocks.isEmpty() ? List.of() : List.of(blocks), List.of(), recipe.results(), List.of(), notes);
    }

    private static List<ItemStack> stacks(SizedIngredient ingredient) {
        // Each matching item is shown at the ingredient's count, so a count of 3 shows every
        // alternative as a stack of 3.
        return ingredient.ingredient().items()
            .map(holder -> new ItemStack(holder, ingredient.count()))
            .filter(stack -> !stack.isEmpty())
            .toList();
    }

    private static List<FluidStack> fluidStacks(FluidIngredient ingredient) {
        return ingredient.fluids().stream()
            .map(holder -> new FluidStack(holder, 1000))
            .filter(stack -> !stack.isEmpty())
            .toList();
    }

    private static String noteKey(String suffix) {
        return "view.ultimatetweaks.transformation." + suffix;
    }

    private static Component note(String suffix) {
        return Component.translatable(noteKey(suffix));
    }
}
