// Stand-in for NeoForge's FluidStack: an amount of a fluid.
package net.neoforged.neoforge.fluids;

import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public final class FluidStack {
    private static final Codec<Fluid> FLUID = Codec.of(
            json -> BuiltInRegistries.FLUID.getOptional(Identifier.parse(json.getAsString()))
                    .orElseThrow(() -> new IllegalArgumentException("Unknown fluid " + json)),
            fluid -> new JsonPrimitive(BuiltInRegistries.FLUID.getKey(fluid).toString()));

    // {"id": "minecraft:lava", "amount": 1000}.
    public static final Codec<FluidStack> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            FLUID.fieldOf("id").forGetter(FluidStack::getFluid),
            Codec.INT.optionalFieldOf("amount", 1000).forGetter(FluidStack::getAmount)
    ).apply(instance, FluidStack::new));

    public static final StreamCodec<RegistryFriendlyByteBuf, FluidStack> STREAM_CODEC = StreamCodec.composite(
            Identifier.STREAM_CODEC, stack -> BuiltInRegistries.FLUID.getKey(stack.getFluid()),
            ByteBufCodecs.VAR_INT, FluidStack::getAmount,
            (id, amount) -> new FluidStack(BuiltInRegistries.FLUID.getOptional(id).orElseThrow(), amount));

    /**
     * Fluid and amount are fixed here and the stack holds no data components, unlike NeoForge's
     * FluidStack, which can be grown or shrunk and carries a component patch.
     */
    private final Fluid fluid;
    private final int amount;

    public FluidStack(Fluid fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    public FluidStack(Holder<Fluid> fluid, int amount) {
        this(fluid.value(), amount);
    }

    public Fluid getFluid() {
        return fluid;
    }

    public int getAmount() {
        return amount;
    }

    public boolean isEmpty() {
        return fluid == Fluids.EMPTY || amount <= 0;
    }

    @Override
    public String toString() {
        return amount + " " + fluid;
    }
}
