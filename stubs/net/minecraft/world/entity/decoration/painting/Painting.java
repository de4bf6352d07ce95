// Stand-in for Minecraft's Painting: a painting.
package net.minecraft.world.entity.decoration.painting;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Extends Entity directly, not HangingEntity as in Minecraft.
 */
public class Painting extends Entity {
    public Painting(EntityType<?> type, Level level) {
        super(type, level);
    }
}
