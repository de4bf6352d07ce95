package dalvevio.ultimatetweaks.client.trash;

import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;

/** Draws the trash can buttons and turns a click into the matching command. */
@EventBusSubscriber(modid = "ultimatetweaks", value = Dist.CLIENT)
public final class TrashCanClientEvents {

    private static final int LEFT_MOUSE_BUTTON = 0;

    private TrashCanClientEvents() {}

    @SubscribeEvent
    public static void onRender(ScreenEvent.Render.Post event) {
        if (TrashCanButton.appliesTo(event.getScreen())) {
            TrashCanButton.render(event.getGuiGraphics(), event.getMouseX(), event.getMouseY());
        }
        if (TrashCanClearButton.appliesTo(event.getScreen())
                && event.getScreen() instanceof ContainerScreen screen) {
            TrashCanClearButton.render(event.getGuiGraphics(), screen, event.getMouseX(), event.getMouseY());
        }
    }

    @SubscribeEvent
    public static void onMousePressed(ScreenEvent.MouseButtonPressed.Pre event) {
        if (event.getButton() != LEFT_MOUSE_BUTTON) return;
        // The trash can screen may show both buttons; the open button is checked first.
        if (TrashCanButton.appliesTo(event.getScreen())
                && TrashCanButton.contains(event.getMouseX(), event.getMouseY())) {
            TrashCanButton.press();
            event.setCanceled(true); // the click belongs to the button, not the screen under it
        } else if (TrashCanClearButton.appliesTo(event.getScreen())
                && event.getScreen() instanceof ContainerScreen screen
                && TrashCanClearButton.contains(screen, event.getMouseX(), event.getMouseY())) {
            TrashCanClearButton.press();
            event.setCanceled(true);
        }
    }

}
