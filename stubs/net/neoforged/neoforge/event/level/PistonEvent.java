// Stand-in for NeoForge's PistonEvent: a piston about to move.
package net.neoforged.neoforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class PistonEvent extends BlockEvent {
    protected PistonEvent(Level level, BlockPos pos) {
        super(level, pos);
    }

    public static class Pre extends PistonEvent implements ICancellableEvent {
        public Pre(Level level, BlockPos pos) {
            super(level, pos);
        }
    }
}
