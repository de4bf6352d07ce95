// Stand-in for Minecraft's Creeper: a creeper.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * Extends Mob directly, where Minecraft's Creeper extends Monster.
 */
public class Creeper extends Mob {
    public Creeper(EntityType<?> type, Level level) {
        super(type, level);
    }
}
