package dalvevio.ultimatetweaks.client.trash;

import dalvevio.ultimatetweaks.trash.TrashCan;
import dalvevio.ultimatetweaks.trash.TrashCanCommand;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;

/**
 * The clear button on the open trash can. Drawn on the server-built screen, yet a client button:
 * clicking it sends the clear command, the same path a typed-out command takes, so the server stays
 * the authority.
 */
public final class TrashCanClearButton {

    public static final String LABEL_KEY = "container.ultimatetweaks.trash_can.clear";

    private static final Identifier SPRITE = Identifier.withDefaultNamespace("widget/button");
    private static final Identifier SPRITE_HIGHLIGHTED = Identifier.withDefaultNamespace("widget/button_highlighted");

    private static final int HEIGHT = 12;
    private static final int GUI_WIDTH = 176;
    /** The chest screen's height without its container rows. */
    private static final int GUI_BASE_HEIGHT = 114;
    private static final int SLOT_SIZE = 18;
    /** Space left and right of the label inside the button. */
    private static final int PADDING = 6;
    /** Set in from the right edge of the chest screen. */
    private static final int RIGHT_MARGIN = 8;
    private static final int TOP_OFFSET = 3;
    private static final int TEXT_COLOR = 0xFFFFFFFF;
    private static final int TEXT_COLOR_HOVER = 0xFFFFFFA0;

    private TrashCanClearButton() {}

    /** Whether this is our chest: a container screen titled with the trash can key. */
    public static boolean appliesTo(Screen screen) {
        // Matched by title key alone, so any container screen with that translatable title gets
        // the button.
        return screen instanceof ContainerScreen
                && screen.getTitle().getContents() instanceof TranslatableContents contents
                && TrashCan.TITLE_KEY.equals(contents.getKey());
    }

    public static boolean contains(ContainerScreen screen, double mouseX, double mouseY) {
        int x = x(screen);
        int y = y(screen);
        // Half-open on all sides, like the open button.
        return mouseX >= x && mouseX < x + width() && mouseY >= y && mouseY < y + HEIGHT;
    }

    public static void render(GuiGraphicsExtractor graphics, ContainerScreen screen, int mouseX, int mouseY) {
        Font font = Minecraft.getInstance().font;
        boolean hovered = contains(screen, mouseX, mouseY);
        int x = x(screen);
        int y = y(screen);
        int width = width();
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, hovered ? SPRITE_HIGHLIGHTED : SPRITE, x, y, width, HEIGHT);
        // Vertically centred with one extra pixel: a line height of 9 gives (12 - 9) / 2 + 1 = 2
        // px down.
        graphics.centeredText(font, Component.translatable(LABEL_KEY), x + width / 2, y + (HEIGHT - font.lineHeight) / 2 + 1,
                hovered ? TEXT_COLOR_HOVER : TEXT_COLOR);
    }

    /** Sends the clear command, the same one a typed-out command runs. */
    public static void press() {
        Minecraft minecraft = Minecraft.getInstance();
        ClientPacketListener connection = minecraft.getConnection();
        // Without a connection nothing is sent and no click sound plays.
        if (connection == null) return;
        minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0f));
        connection.sendCommand(TrashCanCommand.CLEAR_LINE);
    }

    private static int width() {
        // Measured from the translated label on every call, so the button follows the current
        // language.
        return Minecraft.getInstance().font.width(Component.translatable(LABEL_KEY)) + 2 * PADDING;
    }

    private static int x(ContainerScreen screen) {
        // Right-aligned inside the centred 176-px chest: screen width 400 and label width 30 give
        // a width of 42 and x = 112 + 176 - 8 - 42 = 238.
        return (screen.width - GUI_WIDTH) / 2 + GUI_WIDTH - RIGHT_MARGIN - width();
    }

    /** A few pixels below the top edge of the chest screen. */
    private static int y(ContainerScreen screen) {
        int rows = screen.getMenu().getRowCount();
        // Three rows give 114 + 54 = 168 px. On a 300-px screen the top is (300 - 168) / 2 + 3 =
        // 69.
        int guiHeight = GUI_BASE_HEIGHT + rows * SLOT_SIZE;
        return (screen.height - guiHeight) / 2 + TOP_OFFSET;
    }
}
