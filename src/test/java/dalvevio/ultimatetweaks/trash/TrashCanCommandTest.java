/*
 * Runs the trash can command on a dedicated server as a player, then as a spectator, then from the
 * console. The results come from four places: the command's return value, the player's open menu,
 * the last packet sent to the player, and the console's list of failures. clear acts on the
 * player's open trash can menu, so its result depends on what is open.
 */
package dalvevio.ultimatetweaks.trash;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.network.protocol.game.ClientboundOpenScreenPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J6: the trash can command typed by a player, a spectator and the console. */
class TrashCanCommandTest {

    @Test
    void playersOpenAndClearTheirTrashCan(@TempDir Path worldDir) {
        ModLoader.load(Dist.DEDICATED_SERVER, List.of());
        var server = new MinecraftServer(worldDir);
        server.start();
        var commands = server.getCommands();
        var player = server.addPlayer(server.overworld(), 0, 64, 0);
        var source = player.createCommandSourceStack();

        // A return of 1 means the command succeeded.
        assertEquals(1, commands.performPrefixedCommand(source, "/ultimatetweaks trashcan"));
        var menu = assertInstanceOf(TrashCanMenu.class, player.containerMenu);
        assertEquals(36, menu.getContainer().getContainerSize());
        // The open-screen packet must be the last one sent after the command.
        var open = (ClientboundOpenScreenPacket) player.connection.sent.getLast();
        assertEquals("container.ultimatetweaks.trash_can", open.title().getString());
        // The last slot, 35, is filled, so the test shows that clear reaches it.
        menu.getContainer().setItem(35, new ItemStack(Items.DIAMOND, 5));
        assertEquals(1, commands.performPrefixedCommand(source, "/ultimatetweaks trashcan clear"));
        assertTrue(menu.getContainer().isEmpty());

        player.containerMenu = null;
        // With no menu open, clear has nothing to empty and returns 0.
        assertEquals(0, commands.performPrefixedCommand(source, "/ultimatetweaks trashcan clear"));
        player.setGameMode(GameType.SPECTATOR);
        commands.performPrefixedCommand(source, "/ultimatetweaks trashcan");
        // A spectator's command opens no menu.
        assertNull(player.containerMenu);

        var console = server.createCommandSourceStack();
        assertEquals(0, commands.performPrefixedCommand(console, "/ultimatetweaks trashcan"));
        // The console is not a player, so the command returns 0 and records exactly one failure.
        assertEquals(1, console.failures.size(), "player-only error");
    }
}
