/*
 * Checks that with FTB Library loaded the mod offers exactly one client resource pack, which holds
 * a sidebar button that runs the trashcan command. The inventory screen then neither draws nor
 * handles its own button.
 */
package dalvevio.ultimatetweaks.client.trash;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.server.packs.PackType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.event.AddPackFindersEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J8: with FTB Library, its sidebar carries the trash can button instead of the inventory. */
class TrashCanSidebarPackTest {

    @Test
    void sidebarPackIsOfferedInsteadOfTheInventoryButton(@TempDir Path worldDir) {
        TrashCanButtonTest.join(worldDir, List.of("ftblibrary"));
        var packs = ModLoader.load(Dist.CLIENT, List.of("ftblibrary")).getEventBus()
                .post(new AddPackFindersEvent(PackType.CLIENT_RESOURCES)).packs;
        assertEquals(1, packs.size());
        // The pack id ends with the mod's resourcepacks path, and the sidebar button file holds
        // the command as a quoted JSON string.
        assertTrue(packs.getFirst().id().endsWith("ultimatetweaks:resourcepacks/trash_can_sidebar"));

        assertTrue(ModLoader.resource("resourcepacks/trash_can_sidebar/assets/ultimatetweaks/sidebar_buttons/trash_can.json")
                .contains("\"command:/ultimatetweaks trashcan\""));
        assertTrue(TrashCanButtonTest.render(new InventoryScreen(), 10, 10).blits.isEmpty(), "no inventory button");
        assertFalse(TrashCanButtonTest.click(new InventoryScreen(), 10, 10, 0));
    }
}
