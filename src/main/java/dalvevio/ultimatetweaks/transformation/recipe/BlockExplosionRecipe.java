/*
 * Describes a recipe that matches a block by tag or by a single id and lists the item results,
 * with a flag for replacing the block's drops. The block string is parsed once in the constructor
 * into either a tag key or a registry block, and matches uses whichever one resolved. The raw
 * string is what both codecs read and write, so a recipe decoded from the network is parsed again
 * on the receiving side.
 */
package dalvevio.ultimatetweaks.transformation.recipe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import dalvevio.ultimatetweaks.transformation.Transformations;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockExplosionRecipe extends TransformationRecipe {
    /**
     * replace_drops defaults to true when it is absent from the JSON.
     */
    public static final MapCodec<BlockExplosionRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.STRING.fieldOf("block").forGetter(BlockExplosionRecipe::block),
            TransformationCodecs.RESULTS.fieldOf("results").forGetter(BlockExplosionRecipe::results),
            Codec.BOOL.optionalFieldOf("replace_drops", true).forGetter(BlockExplosionRecipe::replaceDrops)
    ).apply(instance, BlockExplosionRecipe::new));

    public static final StreamCodec<RegistryFriendlyByteBuf, BlockExplosionRecipe> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, BlockExplosionRecipe::block,
            TransformationCodecs.RESULTS_STREAM, BlockExplosionRecipe::results,
            ByteBufCodecs.BOOL, BlockExplosionRecipe::replaceDrops,
            BlockExplosionRecipe::new
    );

    private final String block;
    private final List<ItemStack> results;
    private final boolean replaceDrops;
    /**
     * Set only for strings that start with "#" and parse as an id; null otherwise.
     */
    private final TagKey<Block> tag;
    /**
     * Null for tag strings, for unparsable ids, and for ids missing from the block registry when
     * the recipe is constructed.
     */
    private final Block single;

    public BlockExplosionRecipe(String block, List<ItemStack> results, boolean replaceDrops) {
        this.block = block;
        // Immutable copy, so later changes to the caller's list do not reach the recipe.
        this.results = List.copyOf(results);
        this.replaceDrops = replaceDrops;

        boolean isTag = block.startsWith("#");
        // "#minecraft:logs" has its hash stripped and parses as "minecraft:logs". tryParse yields
        // null for a malformed id instead of throwing.
        Identifier id = Identifier.tryParse(isTag ? block.substring(1) : block);
        this.tag = isTag && id != null ? TagKey.create(Registries.BLOCK, id) : null;
        this.single = !isTag && id != null ? BuiltInRegistries.BLOCK.getOptional(id).orElse(null) : null;
    }

    public String block() {
        return block;
    }

    public List<ItemStack> results() {
        return results;
    }

    public boolean replaceDrops() {
        return replaceDrops;
    }

    public TagKey<Block> tag() {
        return tag;
    }

    public Block single() {
        return single;
    }

    /**
     * A resolved tag takes priority; when neither field resolved, every state fails.
     */
    public boolean matches(BlockState state) {
        if (tag != null) {
            return state.is(tag);
        }
        return single != null && state.is(single);
    }

    public RecipeSerializer<BlockExplosionRecipe> getSerializer() {
        return Transformations.BLOCK_EXPLOSION_SERIALIZER.get();
    }

    @Override
    public RecipeType<BlockExplosionRecipe> getType() {
        return Transformations.BLOCK_EXPLOSION.get();
    }
}
