// Stand-in for NeoForge's FinalizeSpawnEvent: a mob about to spawn, with why and where.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;

/**
 * Not cancellable here, unlike NeoForge's event, whose cancelling skips the mob's finalizeSpawn
 * call.
 */
public class FinalizeSpawnEvent extends LivingEvent {
    private final ServerLevel level;
    private final double x;
    private final double y;
    private final double z;
    private final EntitySpawnReason spawnType;
    private boolean spawnCancelled;

    public FinalizeSpawnEvent(Mob entity, ServerLevel level, double x, double y, double z, EntitySpawnReason spawnType) {
        super(entity);
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.spawnType = spawnType;
    }

    @Override
    public Mob getEntity() {
        return (Mob) super.getEntity();
    }

    public ServerLevel getLevel() {
        return level;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public EntitySpawnReason getSpawnType() {
        return spawnType;
    }

    public void setSpawnCancelled(boolean spawnCancelled) {
        this.spawnCancelled = spawnCancelled;
    }

    public boolean isSpawnCancelled() {
        return spawnCancelled;
    }
}
