/*
 * Keeps, for each player UUID, the last item, count and component hash seen at each of 64 slot
 * indices, so callers can tell whether a slot report repeats the previous one.
 */
package dalvevio.ultimatetweaks.optimization;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class SlotMemory {
    private static final int SLOTS = 64;
    private static final Map<UUID, Slots> PLAYERS = new HashMap<>();

    private SlotMemory() {
    }

    // Returns whether the slot still holds the same item, count and components as last time, then stores the new state
    public static boolean unchangedThenRemember(UUID player, int slot, ItemStack stack) {
        // Out-of-range slots are neither stored nor reported as unchanged, so callers always let
        // them through.
        if (slot < 0 || slot >= SLOTS) {
            return false;
        }

        Slots slots = PLAYERS.computeIfAbsent(player, ignored -> new Slots());
        int components = stack.getComponents().hashCode();
        // A fresh Slots record holds null items, so the first report for any slot compares unequal
        // and returns false.
        boolean same = slots.items[slot] == stack.getItem()
                && slots.counts[slot] == stack.getCount()
                && slots.components[slot] == components;
        slots.items[slot] = stack.getItem();
        slots.counts[slot] = stack.getCount();
        slots.components[slot] = components;
        return same;
    }

    public static void forget(UUID player) {
        PLAYERS.remove(player);
    }

    private static final class Slots {
        private final Item[] items = new Item[SLOTS];
        private final int[] counts = new int[SLOTS];
        private final int[] components = new int[SLOTS];
    }
}
