// Stand-in for Minecraft's AbstractThrownPotion: a thrown splash or lingering potion.
package net.minecraft.world.entity.projectile.throwableitemprojectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

public class AbstractThrownPotion extends Projectile {
    public AbstractThrownPotion(EntityType<?> type, Level level) {
        super(type, level);
    }
}
