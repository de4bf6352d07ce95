// Stand-in for NeoForge's SizedIngredient: an ingredient with a count.
package net.neoforged.neoforge.common.crafting;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public record SizedIngredient(Ingredient ingredient, int count) {
    // {"ingredient": ..., "count": n}, the count 1 when left out.
    public static final Codec<SizedIngredient> NESTED_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Ingredient.CODEC.fieldOf("ingredient").forGetter(SizedIngredient::ingredient),
            Codec.INT.optionalFieldOf("count", 1).forGetter(SizedIngredient::count)
    ).apply(instance, SizedIngredient::new));

    /**
     * The ingredient crosses the network as JSON text in this stub, rather than in NeoForge's
     * binary ingredient encoding.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SizedIngredient> STREAM_CODEC = StreamCodec.composite(
            StreamCodec.of((buffer, ingredient) -> buffer.writeUtf(Ingredient.CODEC.encode(ingredient).toString()),
                    buffer -> Ingredient.CODEC.decode(JsonParser.parseString(buffer.readUtf()))),
            SizedIngredient::ingredient,
            ByteBufCodecs.VAR_INT, SizedIngredient::count,
            SizedIngredient::new);

    public boolean test(ItemStack stack) {
        return ingredient.test(stack) && stack.getCount() >= count;
    }
}
