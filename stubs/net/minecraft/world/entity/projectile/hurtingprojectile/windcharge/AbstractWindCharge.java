// Stand-in for Minecraft's AbstractWindCharge: a wind charge.
package net.minecraft.world.entity.projectile.hurtingprojectile.windcharge;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

/**
 * Concrete here, while Minecraft's AbstractWindCharge is abstract and extends
 * AbstractHurtingProjectile.
 */
public class AbstractWindCharge extends Projectile {
    public AbstractWindCharge(EntityType<?> type, Level level) {
        super(type, level);
    }
}
