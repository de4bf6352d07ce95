// Stand-in for Minecraft's LiquidBlock: the block of a fluid's source.
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.Fluid;

public class LiquidBlock extends Block {
    private final Fluid fluid;

    public LiquidBlock(Fluid fluid) {
        this.fluid = fluid;
        fluid.block = this;
    }

    public Fluid fluid() {
        return fluid;
    }
}
