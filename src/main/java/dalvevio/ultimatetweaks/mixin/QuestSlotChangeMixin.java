/*
 * Skips repeated quest inventory checks by cancelling the target listener's slot-change callback
 * when a player's own inventory slot reports the same non-empty stack as at its previous call,
 * with SlotMemory doing the comparing and recording. @Pseudo and require = 0 let the game start
 * even if the target class or method is absent.
 */
package dalvevio.ultimatetweaks.mixin;

import dalvevio.ultimatetweaks.config.TweaksCommonConfig;
import dalvevio.ultimatetweaks.optimization.SlotMemory;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "dev.ftb.mods.ftbquests.util.FTBQuestsInventoryListener", remap = false)
public abstract class QuestSlotChangeMixin {
    @Final
    @Shadow
    public ServerPlayer player;

    @Inject(method = "slotChanged(Lnet/minecraft/world/inventory/AbstractContainerMenu;ILnet/minecraft/world/item/ItemStack;)V", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
    private void ultimatetweaks$skipUnchangedSlot(AbstractContainerMenu menu, int index, ItemStack stack, CallbackInfo ci) {
        // With the option off, every call reaches the original listener.
        if (!TweaksCommonConfig.questsIgnoreUnchangedSlots()) {
            return;
        }

        // Slots that belong to another container, such as a chest in an open menu, are never
        // filtered.
        if (menu.getSlot(index).container != this.player.getInventory()) {
            return;
        }

        // Only the main inventory and hotbar slots are tracked
        int slot = menu.getSlot(index).getContainerSlot();
        // getContainerSlot gives the index inside the player inventory, so armour and offhand
        // indices of 36 and above always pass through.
        if (slot < 0 || slot >= 36) {
            return;
        }

        // An emptied slot is remembered, so a refill counts as a change, but is always passed on
        if (SlotMemory.unchangedThenRemember(this.player.getUUID(), slot, stack) && !stack.isEmpty()) {
            ci.cancel();
        }
    }
}
