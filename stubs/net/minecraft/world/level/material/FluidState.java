// Stand-in for Minecraft's FluidState: a fluid at a position, source or flowing.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class FluidState {
    private final Fluid type;
    private final boolean source;

    public FluidState(Fluid type, boolean source) {
        this.type = type;
        this.source = source;
    }

    public Fluid getType() {
        return type;
    }

    public boolean isEmpty() {
        return type == Fluids.EMPTY;
    }

    public boolean isSource() {
        return source && !isEmpty();
    }

    /**
     * Flowing or source alike give the default state; Minecraft also sets the liquid's level.
     */
    public BlockState createLegacyBlock() {
        return (type.block == null ? Blocks.AIR : type.block).defaultBlockState();
    }
}
