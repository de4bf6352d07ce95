// Stand-in for Minecraft's ItemInstance: an item with its count and components.
package net.minecraft.world.item;

public interface ItemInstance {
}
