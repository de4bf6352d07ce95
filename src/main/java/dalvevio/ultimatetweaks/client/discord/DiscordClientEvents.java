/*
 * Client-only hooks that start Discord presence once during client setup and pass every post-phase
 * client tick on to DiscordPresence.
 */
package dalvevio.ultimatetweaks.client.discord;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * The modid literal must stay equal to UltimateTweaks.MOD_ID, and Dist.CLIENT limits registration
 * to the physical client.
 */
@EventBusSubscriber(modid = "ultimatetweaks", value = Dist.CLIENT)
public final class DiscordClientEvents {

    private DiscordClientEvents() {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers the start to the main thread instead of running it on the parallel
        // setup worker.
        event.enqueueWork(DiscordPresence::start);
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        DiscordPresence.onClientTick();
    }
}
