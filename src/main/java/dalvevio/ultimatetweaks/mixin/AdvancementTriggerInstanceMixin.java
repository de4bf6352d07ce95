/*
 * Replaces the inventory-changed advancement check with a single scan of the player's inventory
 * when the fast-match setting is on and the criterion lists at least two item predicates. The
 * slot-count condition is checked first and gives false at once if it fails. Otherwise each
 * predicate is ticked off the first time any stack satisfies it, and the result is true only if
 * none remain.
 */
package dalvevio.ultimatetweaks.mixin;

import java.util.List;

import dalvevio.ultimatetweaks.config.TweaksCommonConfig;

import net.minecraft.advancements.criterion.InventoryChangeTrigger;
import net.minecraft.advancements.criterion.ItemPredicate;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(InventoryChangeTrigger.TriggerInstance.class)
public abstract class AdvancementTriggerInstanceMixin {
    @Shadow
    public abstract InventoryChangeTrigger.TriggerInstance.Slots slots();

    @Shadow
    public abstract List<ItemPredicate> items();

    @Inject(method = "matches(Lnet/minecraft/world/entity/player/Inventory;Lnet/minecraft/world/item/ItemStack;III)Z", at = @At("HEAD"), cancellable = true, require = 0)
    private void ultimatetweaks$singlePass(Inventory inventory, ItemStack changed, int full, int empty, int occupied, CallbackInfoReturnable<Boolean> cir) {
        List<ItemPredicate> required = this.items();
        // With the feature off or fewer than two predicates, returning without setting a value
        // lets the original matching run unchanged.
        if (!TweaksCommonConfig.advancementsEnabled() || !TweaksCommonConfig.advancementsFastMatch() || required.size() < 2) {
            return;
        }
        if (!this.slots().matches(full, empty, occupied)) {
            cir.setReturnValue(false);
            return;
        }
        // One pass over the inventory, ticking off each predicate the first time a stack satisfies it
        boolean[] found = new boolean[required.size()];
        int missing = required.size();
        for (int slot = 0, size = inventory.getContainerSize(); slot < size && missing > 0; slot++) {
            ItemStack stack = inventory.getItem(slot);
            if (stack.isEmpty()) {
                continue;
            }
            // The inner loop does not stop at the first hit, so one stack can satisfy several
            // predicates. The outer loop ends as soon as missing reaches zero.
            for (int index = 0; index < found.length; index++) {
                if (!found[index] && required.get(index).test(stack)) {
                    found[index] = true;
                    missing--;
                }
            }
        }
        cir.setReturnValue(missing == 0);
    }
}
