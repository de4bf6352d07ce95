/*
 * Caches a quest item task's list of valid display items. The return injection stores an
 * unmodifiable copy, along with a signature of the task's item settings and the current item-list
 * epoch. The head injection returns that copy while both still match. A changed item, component
 * set or match mode, or a tag reload, therefore forces a fresh computation.
 */
package dalvevio.ultimatetweaks.mixin;

import dev.ftb.mods.ftbquests.integration.item_filtering.ItemMatchingSystem;

import java.util.List;

import dalvevio.ultimatetweaks.config.TweaksCommonConfig;
import dalvevio.ultimatetweaks.optimization.ItemListEpoch;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "dev.ftb.mods.ftbquests.quest.task.ItemTask", remap = false)
public abstract class QuestItemTaskMixin {
    @Shadow
    private ItemStack itemStack;

    @Shadow
    private ItemMatchingSystem.ComponentMatchType matchComponents;

    @Unique
    private List<ItemStack> ultimatetweaks$validItems;

    @Unique
    private int ultimatetweaks$validSignature;

    @Unique
    private int ultimatetweaks$validEpoch = -1;

    @Inject(method = "getValidDisplayItems", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
    private void ultimatetweaks$cachedValidItems(CallbackInfoReturnable<List<ItemStack>> cir) {
        if (!TweaksCommonConfig.questsCacheItems()) {
            return;
        }

        // A null list makes the first call compute the result. The signature is recomputed on
        // every call, since the task's item and match mode can change after caching.
        if (this.ultimatetweaks$validItems != null
                && this.ultimatetweaks$validSignature == this.ultimatetweaks$signature()
                && this.ultimatetweaks$validEpoch == ItemListEpoch.current()) {
            cir.setReturnValue(this.ultimatetweaks$validItems);
        }
    }

    @Inject(method = "getValidDisplayItems", at = @At("RETURN"), remap = false, require = 0)
    private void ultimatetweaks$rememberValidItems(CallbackInfoReturnable<List<ItemStack>> cir) {
        if (!TweaksCommonConfig.questsCacheItems() || cir.getReturnValue() == null) {
            return;
        }

        // The copy is unmodifiable, so callers cannot alter the list that later calls receive.
        this.ultimatetweaks$validItems = List.copyOf(cir.getReturnValue());
        this.ultimatetweaks$validSignature = this.ultimatetweaks$signature();
        this.ultimatetweaks$validEpoch = ItemListEpoch.current();
    }

    // Changes whenever the task's item, its components or the match mode change
    @Unique
    private int ultimatetweaks$signature() {
        // Folds the item's identity hash, the components' hash and the match-mode ordinal with the
        // factor 31. A missing match mode counts as -1, which differs from every ordinal.
        int signature = System.identityHashCode(this.itemStack.getItem());
        signature = 31 * signature + this.itemStack.getComponents().hashCode();
        signature = 31 * signature + (this.matchComponents == null ? -1 : this.matchComponents.ordinal());
        return signature;
    }
}
