// Stand-in for Minecraft's Fluid: a fluid type and the block of its source.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;

public class Fluid {
    public Block block;
    private final FluidState source = new FluidState(this, true);

    public FluidState defaultFluidState() {
        return source;
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.FLUID.getKey(this));
    }
}
