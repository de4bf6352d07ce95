// Stand-in for NeoForge's EntityStruckByLightningEvent: lightning about to strike an entity.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.ICancellableEvent;

public class EntityStruckByLightningEvent extends EntityEvent implements ICancellableEvent {
    public EntityStruckByLightningEvent(Entity entity) {
        super(entity);
    }
}
