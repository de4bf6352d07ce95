// Stand-in for Minecraft's ButtonBlock: a block type of its own kind.
package net.minecraft.world.level.block;

public class ButtonBlock extends Block {
}
