// Stand-in for NeoForge's PlayerInteractEvent: a player's right click on a block, an item or an entity.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class PlayerInteractEvent extends PlayerEvent implements ICancellableEvent {
    private final BlockPos pos;
    private final ItemStack itemStack;
    private InteractionResult cancellationResult = InteractionResult.PASS;

    /**
     * Events in this stub record no hand, unlike NeoForge, where each interact event carries the
     * InteractionHand that was used.
     */
    protected PlayerInteractEvent(Player player, BlockPos pos, ItemStack itemStack) {
        super(player);
        this.pos = pos;
        this.itemStack = itemStack;
    }

    public Level getLevel() {
        return getEntity().level();
    }

    public BlockPos getPos() {
        return pos;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    public void setCancellationResult(InteractionResult result) {
        this.cancellationResult = result;
    }

    public static class RightClickBlock extends PlayerInteractEvent {
        private final Direction face;

        public RightClickBlock(Player player, BlockPos pos, Direction face, ItemStack itemStack) {
            super(player, pos, itemStack);
            this.face = face;
        }

        public Direction getFace() {
            return face;
        }
    }

    public static class RightClickItem extends PlayerInteractEvent {
        public RightClickItem(Player player, ItemStack itemStack) {
            super(player, player.blockPosition(), itemStack);
        }
    }

    public static class EntityInteract extends PlayerInteractEvent {
        private final Entity target;

        public EntityInteract(Player player, Entity target, ItemStack itemStack) {
            super(player, target.blockPosition(), itemStack);
            this.target = target;
        }

        public Entity getTarget() {
            return target;
        }
    }
}
