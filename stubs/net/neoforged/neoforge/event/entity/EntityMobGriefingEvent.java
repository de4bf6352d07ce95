// Stand-in for NeoForge's EntityMobGriefingEvent: whether a mob may change blocks.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.Entity;

public class EntityMobGriefingEvent extends EntityEvent {
    private boolean canGrief = true;

    public EntityMobGriefingEvent(Entity entity) {
        super(entity);
    }

    /**
     * This stub has no getter, unlike NeoForge's canGrief.
     */
    public void setCanGrief(boolean canGrief) {
        this.canGrief = canGrief;
    }
}
