/*
 * Holds the result-list codecs shared by the item-output recipes: a JSON list of item stacks and
 * its network counterpart. Every recipe therefore encodes its results the same way on disk and on
 * the wire.
 */
package dalvevio.ultimatetweaks.transformation.recipe;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

public final class TransformationCodecs {
    public static final Codec<List<ItemStack>> RESULTS = ItemStack.CODEC.listOf();
    public static final StreamCodec<RegistryFriendlyByteBuf, List<ItemStack>> RESULTS_STREAM =
            ItemStack.STREAM_CODEC.apply(ByteBufCodecs.list());

    private TransformationCodecs() {
    }
}
