// Stand-in for Minecraft's BlockState: a block as placed, with the fluid it holds.
package net.minecraft.world.level.block.state;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean is(TagKey<Block> tag) {
        return BuiltInRegistries.BLOCK.wrapAsHolder(block).is(tag);
    }

    /**
     * Only a LiquidBlock yields a fluid, and always its source state; Minecraft also reports the
     * fluid of waterlogged blocks and flowing levels.
     */
    public FluidState getFluidState() {
        return block instanceof LiquidBlock liquid ? liquid.fluid().defaultFluidState() : Fluids.EMPTY.defaultFluidState();
    }

    @Override
    public String toString() {
        return block.toString();
    }
}
