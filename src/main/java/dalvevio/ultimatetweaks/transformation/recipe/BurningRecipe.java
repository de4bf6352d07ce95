/*
 * Holds a sized item ingredient and the item results it yields, with map and stream codecs that
 * read and write the same two fields in the same order. matches tests a single stack against the
 * ingredient. The serializer and type are fetched from the Transformations holders, so those
 * holders must be filled before either getter is used.
 */
package dalvevio.ultimatetweaks.transformation.recipe;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import dalvevio.ultimatetweaks.transformation.Transformations;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.neoforge.common.crafting.SizedIngredient;

public class BurningRecipe extends TransformationRecipe {
    /**
     * The ingredient is read with the nested sized-ingredient codec, so its required count travels
     * with it.
     */
    public static final MapCodec<BurningRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            SizedIngredient.NESTED_CODEC.fieldOf("ingredient").forGetter(BurningRecipe::ingredient),
            TransformationCodecs.RESULTS.fieldOf("results").forGetter(BurningRecipe::results)
    ).apply(instance, BurningRecipe::new));

    public static final StreamCodec<RegistryFriendlyByteBuf, BurningRecipe> STREAM_CODEC = StreamCodec.composite(
            SizedIngredient.STREAM_CODEC, BurningRecipe::ingredient,
            TransformationCodecs.RESULTS_STREAM, BurningRecipe::results,
            BurningRecipe::new
    );

    private final SizedIngredient ingredient;
    private final List<ItemStack> results;

    public BurningRecipe(SizedIngredient ingredient, List<ItemStack> results) {
        this.ingredient = ingredient;
        // Immutable copy taken once; the results getter returns this copy.
        this.results = List.copyOf(results);
    }

    public SizedIngredient ingredient() {
        return ingredient;
    }

    public List<ItemStack> results() {
        return results;
    }

    /**
     * Delegates to the sized ingredient, which checks the stack's item and that the stack holds at
     * least the required count.
     */
    public boolean matches(ItemStack stack) {
        return ingredient.test(stack);
    }

    public RecipeSerializer<BurningRecipe> getSerializer() {
        return Transformations.BURNING_SERIALIZER.get();
    }

    @Override
    public RecipeType<BurningRecipe> getType() {
        return Transformations.BURNING.get();
    }
}
