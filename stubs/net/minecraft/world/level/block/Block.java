// Stand-in for Minecraft's Block: a block type with one state and, for containers, a block entity.
package net.minecraft.world.level.block;

import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Block implements ItemLike {
    public static final int UPDATE_ALL = 3;

    public Item item;
    private final BlockState defaultState = new BlockState(this);
    private final BiFunction<BlockPos, BlockState, BlockEntity> blockEntity;

    public Block() {
        this(null);
    }

    // A block whose placed states carry the block entity the factory makes.
    public Block(BiFunction<BlockPos, BlockState, BlockEntity> blockEntity) {
        this.blockEntity = blockEntity;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return blockEntity == null ? null : blockEntity.apply(pos, state);
    }

    @Override
    public Item asItem() {
        return item == null ? Items.AIR : item;
    }

    @Override
    public String toString() {
        return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}";
    }
}
