// Stand-in for Minecraft's TrapDoorBlock: a block type of its own kind.
package net.minecraft.world.level.block;

public class TrapDoorBlock extends Block {
}
