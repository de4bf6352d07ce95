/*
 * Connects game events to the optimization helpers. Server player ticks flush deferred advancement
 * triggers, logout discards that player's stored state, and tag reloads invalidate cached item
 * lists.
 */
package dalvevio.ultimatetweaks.optimization;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.TagsUpdatedEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "ultimatetweaks")
public final class OptimizationEvents {
    private OptimizationEvents() {
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Client-side player ticks are ignored, since only server players get queued triggers.
        if (event.getEntity() instanceof ServerPlayer player) {
            AdvancementThrottle.flush(player);
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        AdvancementThrottle.forget(event.getEntity().getUUID());
        SlotMemory.forget(event.getEntity().getUUID());
    }

    @SubscribeEvent
    public static void onTagsUpdated(TagsUpdatedEvent event) {
        // Tags can change which items match, so cached item lists are invalidated.
        ItemListEpoch.invalidate();
    }
}
