// Stand-in for Minecraft's Fireball: a fireball.
package net.minecraft.world.entity.projectile.hurtingprojectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

/**
 * Concrete here; Minecraft's Fireball is abstract and extends AbstractHurtingProjectile.
 */
public class Fireball extends Projectile {
    public Fireball(EntityType<?> type, Level level) {
        super(type, level);
    }
}
