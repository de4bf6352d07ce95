// Stand-in for Minecraft's BoatItem: an item that places a boat.
package net.minecraft.world.item;

public class BoatItem extends Item {
    public BoatItem(Properties properties) {
        super(properties);
    }
}
