// Stand-in for Minecraft's WitherSkull: a wither skull.
package net.minecraft.world.entity.projectile.hurtingprojectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

/**
 * Extends Projectile directly, not AbstractHurtingProjectile as in Minecraft.
 */
public class WitherSkull extends Projectile {
    public WitherSkull(EntityType<?> type, Level level) {
        super(type, level);
    }
}
