// Stand-in for Minecraft's DoorBlock: a block type of its own kind.
package net.minecraft.world.level.block;

public class DoorBlock extends Block {
}
