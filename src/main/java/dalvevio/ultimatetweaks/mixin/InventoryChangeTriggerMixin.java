/*
 * Lets the mod skip vanilla's inventory-change advancement check: a HEAD injection cancels the
 * trigger before any criteria are tested.
 */
package dalvevio.ultimatetweaks.mixin;

import dalvevio.ultimatetweaks.config.TweaksCommonConfig;
import dalvevio.ultimatetweaks.optimization.AdvancementThrottle;

import net.minecraft.advancements.criterion.InventoryChangeTrigger;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(InventoryChangeTrigger.class)
public abstract class InventoryChangeTriggerMixin {
    /**
     * require = 0 lets the game start without this hook if the signature does not match.
     */
    @Inject(method = "trigger(Lnet/minecraft/server/level/ServerPlayer;Lnet/minecraft/world/entity/player/Inventory;Lnet/minecraft/world/item/ItemStack;)V", at = @At("HEAD"), cancellable = true, require = 0)
    private void ultimatetweaks$throttle(ServerPlayer player, Inventory inventory, ItemStack changed, CallbackInfo ci) {
        // Empty stacks are skipped when configured; other changes may be held for the next check
        if (TweaksCommonConfig.advancementsEnabled() && TweaksCommonConfig.advancementsIgnoreEmpty() && changed.isEmpty()
                || AdvancementThrottle.shouldDefer(player, changed)) {
            // Because && binds before ||, AdvancementThrottle is consulted only when the
            // empty-stack rule did not match; either way the vanilla check is skipped for this
            // call.
            ci.cancel();
        }
    }
}
