// Stand-in for Minecraft's Explosion: an explosion and the entity that caused it directly.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;

public class Explosion {
    private final Entity directSource;

    public Explosion(Entity directSource) {
        this.directSource = directSource;
    }

    public Entity getDirectSourceEntity() {
        return directSource;
    }
}
