// Stand-in for Minecraft's InventoryChangeTrigger: the inventory-changed advancement trigger.
package net.minecraft.advancements.criterion;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiPredicate;

import net.minecraft.advancements.Criterion;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class InventoryChangeTrigger {
    // The changed stacks the trigger was fired with, in order.
    public final List<ItemStack> triggered = new ArrayList<>();
    // Stands in for a woven HEAD injection: answering true cancels the call.
    public BiPredicate<ServerPlayer, ItemStack> cancelAtHead = (player, stack) -> false;

    public void trigger(ServerPlayer player, Inventory inventory, ItemStack stack) {
        if (cancelAtHead.test(player, stack)) return;
        triggered.add(stack);
    }

    public record TriggerInstance(Slots slots, List<ItemPredicate> items) {
        public static Criterion<TriggerInstance> hasItems(ItemPredicate... items) {
            return new Criterion<>(new TriggerInstance(Slots.ANY, List.of(items)));
        }

        // The slot counts must fit; then no predicate passes, one tests the changed stack, several need each a non-empty slot.
        public boolean matches(Inventory inventory, ItemStack stack, int full, int empty, int occupied) {
            if (!slots.matches(full, empty, occupied)) return false;
            if (items.isEmpty()) return true;
            if (items.size() == 1) return !stack.isEmpty() && items.getFirst().test(stack);
            List<ItemPredicate> unmatched = new ArrayList<>(items);
            for (int slot = 0; slot < inventory.getContainerSize() && !unmatched.isEmpty(); slot++) {
                ItemStack held = inventory.getItem(slot);
                if (!held.isEmpty()) unmatched.removeIf(predicate -> predicate.test(held));
            }
            return unmatched.isEmpty();
        }

        // Least full, empty and occupied slots.
        public record Slots(int full, int empty, int occupied) {
            public static final Slots ANY = new Slots(0, 0, 0);

            public boolean matches(int full, int empty, int occupied) {
                return full >= this.full && empty >= this.empty && occupied >= this.occupied;
            }
        }
    }
}
