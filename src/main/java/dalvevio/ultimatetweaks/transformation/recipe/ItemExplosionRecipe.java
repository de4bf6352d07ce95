/*
 * Holds a sized item ingredient and the item results it yields, with map and stream codecs that
 * read and write the same two fields in the same order. matches tests a single stack against the
 * ingredient. The serializer and type come from the Transformations holders, which must be filled
 * before either getter is called.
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

public class ItemExplosionRecipe extends TransformationRecipe {
    /**
     * The ingredient uses the nested sized-ingredient codec, so its required count is part of the
     * JSON.
     */
    public static final MapCodec<ItemExplosionRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            SizedIngredient.NESTED_CODEC.fieldOf("ingredient").forGetter(ItemExplosionRecipe::ingredient),
            TransformationCodecs.RESULTS.fieldOf("results").forGetter(ItemExplosionRecipe::results)
    ).apply(instance, ItemExplosionRecipe::new));

    public static final StreamCodec<RegistryFriendlyByteBuf, ItemExplosionRecipe> STREAM_CODEC = StreamCodec.composite(
            SizedIngredient.STREAM_CODEC, ItemExplosionRecipe::ingredient,
            TransformationCodecs.RESULTS_STREAM, ItemExplosionRecipe::results,
            ItemExplosionRecipe::new
    );

    private final SizedIngredient ingredient;
    private final List<ItemStack> results;

    public ItemExplosionRecipe(SizedIngredient ingredient, List<ItemStack> results) {
        this.ingredient = ingredient;
        // Immutable copy taken once, and shared by every call to results().
        this.results = List.copyOf(results);
    }

    public SizedIngredient ingredient() {
        return ingredient;
    }

    public List<ItemStack> results() {
        return results;
    }

    /**
     * Delegates to the sized ingredient, which requires both a matching item and at least the
     * ingredient's count in the stack.
     */
    public boolean matches(ItemStack stack) {
        return ingredient.test(stack);
    }

    public RecipeSerializer<ItemExplosionRecipe> getSerializer() {
        return Transformations.ITEM_EXPLOSION_SERIALIZER.get();
    }

    @Override
    public RecipeType<ItemExplosionRecipe> getType() {
        return Transformations.ITEM_EXPLOSION.get();
    }
}
