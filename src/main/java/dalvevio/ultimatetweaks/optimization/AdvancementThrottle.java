/*
 * Rate-limits inventory-changed advancement triggers per player. shouldDefer decides whether a
 * change is held back and queues it. flush, run on each player tick, replays the queued stacks
 * through the trigger once the interval has passed, and forget drops a player's state. The static
 * replaying flag makes shouldDefer let through the triggers that flush itself fires.
 */
package dalvevio.ultimatetweaks.optimization;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import dalvevio.ultimatetweaks.config.TweaksCommonConfig;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class AdvancementThrottle {
    private static final int MAX_PENDING = 32;
    private static final Map<UUID, State> STATES = new HashMap<>();
    private static boolean replaying;

    private AdvancementThrottle() {
    }

    public static boolean shouldDefer(ServerPlayer player, ItemStack changed) {
        if (replaying || !TweaksCommonConfig.advancementsEnabled()) {
            return false;
        }

        int interval = TweaksCommonConfig.advancementIntervalTicks();
        if (interval <= 0) {
            return false;
        }

        long now = player.level().getServer().getTickCount();
        State state = STATES.computeIfAbsent(player.getUUID(), ignored -> new State());
        // A non-empty queue defers every change, so later changes queue behind earlier ones.
        // Example: with interval 10 and lastRun 100, a change at tick 105 is deferred; at tick 110
        // with an empty queue it runs and sets lastRun to 110.
        if (!state.pending.isEmpty() || now - state.lastRun < interval) {
            remember(state, changed);
            return true;
        }

        state.lastRun = now;
        return false;
    }

    // Keeps only the latest stack per item, up to MAX_PENDING entries
    private static void remember(State state, ItemStack changed) {
        for (int i = 0; i < state.pending.size(); i++) {
            if (ItemStack.isSameItem(state.pending.get(i), changed)) {
                state.pending.set(i, changed.copy());
                return;
            }
        }
        // Once 32 distinct items are queued, changes to further items are dropped.
        if (state.pending.size() < MAX_PENDING) {
            state.pending.add(changed.copy());
        }
    }

    public static void flush(ServerPlayer player) {
        State state = STATES.get(player.getUUID());
        if (state == null || state.pending.isEmpty()) {
            return;
        }

        long now = player.level().getServer().getTickCount();
        if (now - state.lastRun < TweaksCommonConfig.advancementIntervalTicks()) {
            return;
        }

        state.lastRun = now;
        // The queue is copied and cleared before replaying, so the next shouldDefer call finds it
        // empty.
        List<ItemStack> stacks = new ArrayList<>(state.pending);
        state.pending.clear();

        replaying = true;
        try {
            for (ItemStack stack : stacks) {
                CriteriaTriggers.INVENTORY_CHANGED.trigger(player, player.getInventory(), stack);
            }
        } finally {
            replaying = false;
        }
    }

    public static void forget(UUID player) {
        STATES.remove(player);
    }

    private static final class State {
        // Far in the past so the first change is never deferred
        private long lastRun = Long.MIN_VALUE / 2L;
        private final List<ItemStack> pending = new ArrayList<>();
    }
}
