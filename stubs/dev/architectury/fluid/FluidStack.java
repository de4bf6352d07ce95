// Stand-in for Architectury's FluidStack: an amount of a fluid, as REI handles it.
package dev.architectury.fluid;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

/**
 * Holds only a fluid and an amount, with no data components, unlike Architectury's FluidStack.
 */
public record FluidStack(Fluid getFluid, long getAmount) {
    public static FluidStack create(Fluid fluid, long amount) {
        return new FluidStack(fluid, amount);
    }

    public boolean isEmpty() {
        return getFluid == Fluids.EMPTY || getAmount <= 0;
    }

    public Component getName() {
        Identifier id = BuiltInRegistries.FLUID.getKey(getFluid);
        return Component.translatable("block." + id.getNamespace() + "." + id.getPath());
    }
}
