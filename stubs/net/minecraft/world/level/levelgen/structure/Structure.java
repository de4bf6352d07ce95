// Stand-in for Minecraft's Structure: a structure type of the world's structure registry.
package net.minecraft.world.level.levelgen.structure;

public class Structure {
}
