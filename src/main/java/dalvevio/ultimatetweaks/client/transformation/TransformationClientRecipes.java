package dalvevio.ultimatetweaks.client.transformation;

import java.util.Collection;

import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeMap;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RecipesReceivedEvent;

/**
 * The recipes as the server last sent them through {@link RecipesReceivedEvent}, cleared again when
 * logging out.
 */
@EventBusSubscriber(modid = "ultimatetweaks", value = Dist.CLIENT)
public final class TransformationClientRecipes {

    private static RecipeMap received = RecipeMap.EMPTY;

    private TransformationClientRecipes() {}

    /** Every recipe last received from the server. */
    public static Collection<RecipeHolder<?>> recipes() {
        return received.values();
    }

    @SubscribeEvent
    public static void onRecipesReceived(RecipesReceivedEvent event) {
        received = event.getRecipeMap();
    }

    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        received = RecipeMap.EMPTY;
    }
}
