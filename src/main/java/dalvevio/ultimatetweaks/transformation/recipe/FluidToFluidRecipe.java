/*
 * Describes a recipe that turns a source block of a matching fluid into a result fluid stack,
 * alongside a list of sized item catalysts. Both codecs carry the same three fields in the same
 * order and decode through the constructor. The catalyst list is stored and exposed here but not
 * tested; only the fluid check is decided by this class.
 */
package dalvevio.ultimatetweaks.transformation.recipe;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import dalvevio.ultimatetweaks.transformation.Transformations;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.material.FluidState;
import net.neoforged.neoforge.common.crafting.SizedIngredient;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.crafting.FluidIngredient;

public class FluidToFluidRecipe extends TransformationRecipe {
    /**
     * "catalysts" is a required field, but an empty list decodes without error.
     */
    public static final MapCodec<FluidToFluidRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            FluidIngredient.CODEC.fieldOf("fluid").forGetter(FluidToFluidRecipe::fluid),
            SizedIngredient.NESTED_CODEC.listOf().fieldOf("catalysts").forGetter(FluidToFluidRecipe::catalysts),
            FluidStack.CODEC.fieldOf("result").forGetter(FluidToFluidRecipe::result)
    ).apply(instance, FluidToFluidRecipe::new));

    public static final StreamCodec<RegistryFriendlyByteBuf, FluidToFluidRecipe> STREAM_CODEC = StreamCodec.composite(
            FluidIngredient.STREAM_CODEC, FluidToFluidRecipe::fluid,
            SizedIngredient.STREAM_CODEC.apply(ByteBufCodecs.list()), FluidToFluidRecipe::catalysts,
            FluidStack.STREAM_CODEC, FluidToFluidRecipe::result,
            FluidToFluidRecipe::new
    );

    private final FluidIngredient fluid;
    private final List<SizedIngredient> catalysts;
    private final FluidStack result;

    public FluidToFluidRecipe(FluidIngredient fluid, List<SizedIngredient> catalysts, FluidStack result) {
        this.fluid = fluid;
        // Immutable copy; List.copyOf throws on null elements.
        this.catalysts = List.copyOf(catalysts);
        this.result = result;
    }

    public FluidIngredient fluid() {
        return fluid;
    }

    public List<SizedIngredient> catalysts() {
        return catalysts;
    }

    public FluidStack result() {
        return result;
    }

    /**
     * Flowing fluid never matches. A source is wrapped as a 1000 mB stack of its fluid type so the
     * FluidIngredient can test it; a water source, for example, is tested as 1000 of water.
     */
    public boolean matchesFluid(FluidState state) {
        return state.isSource() && fluid.test(new FluidStack(state.getType(), 1000));
    }

    public RecipeSerializer<FluidToFluidRecipe> getSerializer() {
        return Transformations.FLUID_TO_FLUID_SERIALIZER.get();
    }

    @Override
    public RecipeType<FluidToFluidRecipe> getType() {
        return Transformations.FLUID_TO_FLUID.get();
    }
}
