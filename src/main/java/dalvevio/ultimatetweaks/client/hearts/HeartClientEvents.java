/*
 * Replaces the vanilla player health bar with a custom heart renderer on the client. Before the
 * health layer draws, it checks that the GUI is shown, the camera entity is a player and
 * HeartRenderer.applies agrees, then draws through HeartRenderer.render and cancels the vanilla
 * layer.
 */
package dalvevio.ultimatetweaks.client.hearts;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

/** Gates the custom renderer on the vanilla health GUI layer. */
@EventBusSubscriber(modid = "ultimatetweaks", value = Dist.CLIENT)
public final class HeartClientEvents {

    private HeartClientEvents() {}

    @SubscribeEvent
    public static void onGuiLayer(RenderGuiLayerEvent.Pre event) {
        // This Pre event fires for every GUI layer, so the name check keeps all other layers
        // untouched.
        if (!VanillaGuiLayers.PLAYER_HEALTH.equals(event.getName())) return;

        Minecraft minecraft = Minecraft.getInstance();
        // The camera entity may be a spectated non-player entity, in which case vanilla health
        // drawing stays.
        if (minecraft.options.hideGui
                || !(minecraft.getCameraEntity() instanceof Player player)
                || !HeartRenderer.applies(minecraft, player)) {
            return; // leave vanilla untouched
        }

        HeartRenderer.render(event.getGuiGraphics(), minecraft.gui, player);
        // Cancellation happens only on this path, so every rejected case falls through to vanilla
        // drawing.
        event.setCanceled(true); // the vanilla health bar is replaced
    }
}
