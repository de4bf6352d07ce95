// Stand-in for Lootr's BlockEntityTicker: records the containers handed over for conversion.
package noobanidus.mods.lootr.common.block.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;

public final class BlockEntityTicker {
    // The containers handed over, in order.
    public static final List<BlockEntity> ADDED = new ArrayList<>();

    private BlockEntityTicker() {}

    // A container with a loot table can be converted.
    public static boolean isValidEntityFull(BlockEntity entity) {
        return entity instanceof RandomizableContainerBlockEntity container && container.getLootTable() != null;
    }

    public static void addEntity(BlockEntity entity, Level level, ChunkPos chunk) {
        // This stub only records the entity; Lootr itself converts it later.
        ADDED.add(entity);
    }
}
