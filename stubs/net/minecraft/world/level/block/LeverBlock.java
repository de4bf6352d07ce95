// Stand-in for Minecraft's LeverBlock: a block type of its own kind.
package net.minecraft.world.level.block;

public class LeverBlock extends Block {
}
