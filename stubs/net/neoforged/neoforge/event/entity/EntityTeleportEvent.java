// Stand-in for NeoForge's EntityTeleportEvent: an entity about to teleport, by pearl or by eating.
package net.neoforged.neoforge.event.entity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class EntityTeleportEvent extends EntityEvent implements ICancellableEvent {
    /**
     * Final here, whereas NeoForge's event lets listeners change the target.
     */
    private final Vec3 target;

    protected EntityTeleportEvent(Entity entity, Vec3 target) {
        super(entity);
        this.target = target;
    }

    public Vec3 getTarget() {
        return target;
    }

    public static class EnderPearl extends EntityTeleportEvent {
        public EnderPearl(ServerPlayer player, Vec3 target) {
            super(player, target);
        }

        public ServerPlayer getPlayer() {
            return (ServerPlayer) getEntity();
        }
    }

    public static class ItemConsumption extends EntityTeleportEvent {
        private final ItemStack consumed;

        public ItemConsumption(LivingEntity entity, ItemStack consumed, Vec3 target) {
            super(entity, target);
            this.consumed = consumed;
        }

        public ItemStack getConsumedItem() {
            return consumed;
        }

        public LivingEntity getEntityLiving() {
            return (LivingEntity) getEntity();
        }
    }
}
