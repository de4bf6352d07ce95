// Stand-in for Minecraft's AABB: an axis-aligned box.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class AABB {
    public final double minX;
    public final double minY;
    public final double minZ;
    public final double maxX;
    public final double maxY;
    public final double maxZ;

    public AABB(BlockPos pos) {
        this.minX = pos.getX();
        this.minY = pos.getY();
        this.minZ = pos.getZ();
        this.maxX = pos.getX() + 1;
        this.maxY = pos.getY() + 1;
        this.maxZ = pos.getZ() + 1;
    }

    public boolean contains(Vec3 point) {
        return point.x >= minX && point.x < maxX && point.y >= minY && point.y < maxY && point.z >= minZ && point.z < maxZ;
    }
}
