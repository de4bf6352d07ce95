// Stand-in for Minecraft's RespawnAnchorBlock: a block type of its own kind.
package net.minecraft.world.level.block;

public class RespawnAnchorBlock extends Block {
}
