// Stand-in for Minecraft's FenceGateBlock: a block type of its own kind.
package net.minecraft.world.level.block;

public class FenceGateBlock extends Block {
}
