// Stand-in for NeoForge's EntityMountEvent: an entity mounting or dismounting another.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.ICancellableEvent;

public class EntityMountEvent extends EntityEvent implements ICancellableEvent {
    private final Entity mounted;
    private final boolean mounting;

    public EntityMountEvent(Entity mountingEntity, Entity mounted, boolean mounting) {
        super(mountingEntity);
        this.mounted = mounted;
        this.mounting = mounting;
    }

    public boolean isMounting() {
        return mounting;
    }

    public Entity getEntityMounting() {
        return getEntity();
    }

    public Entity getEntityBeingMounted() {
        return mounted;
    }
}
