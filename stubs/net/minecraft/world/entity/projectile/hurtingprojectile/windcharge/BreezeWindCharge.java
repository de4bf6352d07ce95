// Stand-in for Minecraft's BreezeWindCharge: a breeze's wind charge.
package net.minecraft.world.entity.projectile.hurtingprojectile.windcharge;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class BreezeWindCharge extends AbstractWindCharge {
    public BreezeWindCharge(EntityType<?> type, Level level) {
        super(type, level);
    }
}
