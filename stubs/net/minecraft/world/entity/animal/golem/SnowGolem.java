// Stand-in for Minecraft's SnowGolem: a snow golem.
package net.minecraft.world.entity.animal.golem;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class SnowGolem extends Mob {
    public SnowGolem(EntityType<?> type, Level level) {
        super(type, level);
    }
}
