/*
 * Tests the client trash can button added to inventory screens when FTB Library is absent. join
 * loads the mod with the given other mods, turns the button config on and joins a fresh server.
 * render and click post the screen's render and mouse-press events and return the drawn graphics
 * or whether the press was consumed. The main test follows the inventory button through the opened
 * TrashCanMenu to its clear button.
 */
package dalvevio.ultimatetweaks.client.trash;

import static org.junit.jupiter.api.Assertions.*;

import dalvevio.ultimatetweaks.config.TweaksClientConfig;
import dalvevio.ultimatetweaks.trash.TrashCanMenu;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.GuiGraphicsExtractor.Blit;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.protocol.game.ClientboundOpenScreenPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.PackType;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddPackFindersEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J7: the trash can buttons on the client, without FTB Library. */
class TrashCanButtonTest {

    static ServerPlayer join(Path worldDir, List<String> otherMods) {
        ModLoader.load(Dist.CLIENT, otherMods);
        TweaksClientConfig.TRASH_CAN_BUTTON.set(true);
        var server = new MinecraftServer(worldDir);
        server.start();
        var player = server.addPlayer(server.overworld(), 0, 64, 0);
        Minecraft.getInstance().joinWorld(server, player, false);
        return player;
    }

    static GuiGraphicsExtractor render(Screen screen, int mouseX, int mouseY) {
        var graphics = new GuiGraphicsExtractor(screen.width, screen.height);
        NeoForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen, graphics, mouseX, mouseY));
        return graphics;
    }

    static boolean click(Screen screen, double mouseX, double mouseY, int button) {
        return NeoForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(screen, mouseX, mouseY, button)).isCanceled();
    }

    @Test
    void buttonsOpenAndClearTheTrashCan(@TempDir Path worldDir) {
        var player = join(worldDir, List.of());
        var texture = Identifier.fromNamespaceAndPath("ultimatetweaks", "textures/gui/trash_can_button.png");
        // The button is an 18x18 blit at (2, 2) on both the creative and survival inventories. A
        // mouse at (19, 2), the button's last column, draws the hovered part of the texture 18 px
        // further down and shows the translation key as tooltip.
        assertEquals(List.of(new Blit(texture, 2, 2, 18, 18, -1, 0, 0)), render(new CreativeModeInventoryScreen(), 40, 40).blits);
        var hovered = render(new InventoryScreen(), 19, 2);
        assertEquals(List.of(new Blit(texture, 2, 2, 18, 18, -1, 0, 18)), hovered.blits);
        assertEquals("container.ultimatetweaks.trash_can", hovered.tooltip.getString());
        // Without FTB Library, no sidebar resource pack is offered.
        assertTrue(ModLoader.load(Dist.CLIENT, List.of()).getEventBus()
                .post(new AddPackFindersEvent(PackType.CLIENT_RESOURCES)).packs.isEmpty(), "no sidebar pack");

        // A left click at (2, 19.5), still inside the 18 px square, is consumed, plays the button
        // click sound and opens the trash can menu on the server player.
        assertTrue(click(new InventoryScreen(), 2, 19.5, 0));
        assertEquals(SoundEvents.UI_BUTTON_CLICK.value(), Minecraft.getInstance().getSoundManager().played.getLast().sound());
        var menu = assertInstanceOf(TrashCanMenu.class, player.containerMenu);
        menu.getContainer().setItem(0, new ItemStack(Items.DIAMOND));
        // The screen's title comes from the open-screen packet last sent to the player.
        var open = (ClientboundOpenScreenPacket) player.connection.sent.getLast();
        var screen = new ContainerScreen(menu, player.getInventory(), open.title());
        var graphics = render(screen, 0, 0);
        // The clear button is the last blit drawn, a 252x12 button at (41, 30) with the clear
        // label. A click at (41, 41) lies inside it and empties the container.
        assertEquals(new Blit(Identifier.withDefaultNamespace("widget/button"), 41, 30, 252, 12, -1, 0, 0), graphics.blits.getLast());
        assertEquals("container.ultimatetweaks.trash_can.clear", graphics.texts.getLast().text().getString());
        assertTrue(click(screen, 41, 41, 0));
        assertTrue(menu.getContainer().isEmpty());
    }

    @Test
    void buttonRefusals(@TempDir Path worldDir) {
        join(worldDir, List.of());
        // A right click, and a left click at x 20 just past the button's right edge, are not
        // consumed. With the config off, nothing is drawn or handled.
        assertFalse(click(new InventoryScreen(), 10, 10, 1));
        assertFalse(click(new InventoryScreen(), 20, 10, 0));
        TweaksClientConfig.TRASH_CAN_BUTTON.set(false);
        assertTrue(render(new InventoryScreen(), 10, 10).blits.isEmpty());
        assertFalse(click(new InventoryScreen(), 10, 10, 0));
    }
}
