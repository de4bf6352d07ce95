package dalvevio.ultimatetweaks.client.trash;

import dalvevio.ultimatetweaks.config.TweaksClientConfig;
import dalvevio.ultimatetweaks.trash.TrashCan;
import dalvevio.ultimatetweaks.trash.TrashCanCommand;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.neoforged.fml.ModList;

/**
 * The trash can open button on the inventory and on the trash can screen. Clicking it sends the
 * {@code trashcan} command instead of the client opening anything, so the server stays the authority.
 * Drawn and clicked from the same rectangle, and only when the option is on, neither FTB Library nor
 * FTB Essentials is loaded, and the server knows the command.
 */
public final class TrashCanButton {

    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("ultimatetweaks", "textures/gui/trash_can_button.png");

    /** One 18×18 frame; the hover row sits 18px beneath the normal row in the sheet. */
    private static final int SIZE = 18;
    private static final int X = 2;
    private static final int Y = 2;

    private TrashCanButton() {}

    /** Whether FTB Library is loaded, whose sidebar then carries the button instead. */
    public static boolean ftbSidebarProvidesButton() {
        // The sidebar pack's constant names the mod checked here.
        return ModList.get().isLoaded(TrashCanSidebarPack.FTB_LIBRARY);
    }

    /** Whether this screen carries our button (inventory or trash can, option on, no FTB mods, command known). */
    public static boolean appliesTo(Screen screen) {
        boolean inventory = screen instanceof InventoryScreen
                || screen instanceof CreativeModeInventoryScreen;
        // The trash can screen carries it too, so the button stays reachable there.
        if (!inventory && !TrashCanClearButton.appliesTo(screen)) return false;

        if (!TweaksClientConfig.TRASH_CAN_BUTTON.get()
                || ftbSidebarProvidesButton() || ModList.get().isLoaded(TrashCanSidebarPack.FTB_ESSENTIALS)) return false;
        ClientPacketListener connection = Minecraft.getInstance().getConnection();
        // The button shows only if the server's command tree has the root node. Otherwise a click
        // would send a command the server does not know.
        return connection != null && connection.getCommands().getRoot().getChild(TrashCanCommand.ROOT) != null;
    }

    public static boolean contains(double mouseX, double mouseY) {
        // Half-open, 18 px square from (2, 2): pixel 20 is outside.
        return mouseX >= X && mouseX < X + SIZE && mouseY >= Y && mouseY < Y + SIZE;
    }

    public static void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        boolean hovered = contains(mouseX, mouseY);
        // The sheet is 18×36; v = 18 picks the hover frame below the normal one.
        graphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, X, Y, 0, hovered ? SIZE : 0, SIZE, SIZE, SIZE, 2 * SIZE);
        if (hovered) {
            graphics.setTooltipForNextFrame(Minecraft.getInstance().font,
                    Component.translatable(TrashCan.TITLE_KEY), mouseX, mouseY);
        }
    }

    /** Sends the trash can command; the server decides what opens. */
    public static void press() {
        Minecraft minecraft = Minecraft.getInstance();
        ClientPacketListener connection = minecraft.getConnection();
        // Without a connection nothing is sent and no click sound plays.
        if (connection == null) return;
        minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0f));
        connection.sendCommand(TrashCanCommand.LINE);
    }
}
