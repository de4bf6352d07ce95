/*
 * Provides the trash can menu. open hands a new provider to the server player, and the game then
 * calls createMenu to build a TrashCanMenu over that player's inventory under the translated
 * title.
 */
package dalvevio.ultimatetweaks.trash;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * A quick disposal container: four rows that void whatever is dropped into them.
 */
public final class TrashCan implements MenuProvider {
    public static final String TITLE_KEY = "container.ultimatetweaks.trash_can";

    private TrashCan() {}

    public static void open(ServerPlayer player) {
        // Spectators can't open the trash.
        if (player.isSpectator()) return;
        // Uses a new instance each time, since the provider holds no state.
        player.openMenu(new TrashCan());
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable(TITLE_KEY);
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        return new TrashCanMenu(containerId, inventory);
    }
}
