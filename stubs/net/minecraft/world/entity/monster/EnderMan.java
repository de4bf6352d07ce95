// Stand-in for Minecraft's EnderMan: an enderman.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * Extends Mob directly, where Minecraft's EnderMan extends Monster.
 */
public class EnderMan extends Mob {
    public EnderMan(EntityType<?> type, Level level) {
        super(type, level);
    }
}
