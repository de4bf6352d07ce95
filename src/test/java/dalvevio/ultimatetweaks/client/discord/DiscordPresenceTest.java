/*
 * Writes a pack description into a temporary game directory and opens a DiscordClient on an IPC
 * socket path. It loads the mod with FTB Quests and then changes the client config. The test then
 * moves the client from the title screen into a Nether world with quests, and finally disables the
 * presence. After each change it posts client ticks and polls the activities Discord received
 * until one contains the expected text.
 */
package dalvevio.ultimatetweaks.client.discord;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.discord.desktop.DiscordClient;
import com.google.gson.JsonElement;

import dalvevio.ultimatetweaks.config.TweaksClientConfig;

import dev.ftb.mods.ftbquests.client.ClientQuestFile;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J10: the loaded client keeps the activity of a local Discord client current. */
class DiscordPresenceTest {

    /**
     * A fresh directory for each run, so the pack file and the world start empty.
     */
    @TempDir
    Path gameDir;

    @Test
    void loadedClientSendsActivityToDiscord() throws Exception {
        // The pack name, version and page URL read from this file feed the details line, the large
        // image text and the CurseForge button asserted below.
        Files.writeString(gameDir.resolve("minecraftinstance.json"),
            "{\"manifest\": {\"name\": \"Ultimate Pack\", \"version\": \"1.2.3\"},"
                + " \"installedModpack\": {\"webSiteURL\": \"https://example.org/pack\"}}");
        FMLPaths.GAMEDIR.set(gameDir);
        try (DiscordClient discord = new DiscordClient(Path.of("/tmp/discord-ipc-0"))) {
            ModLoader.load(Dist.CLIENT, List.of("ftbquests"));
            // The quest text is tried first; on the menu no quest file exists yet, so that text
            // has no data and the status text is used.
            TweaksClientConfig.DISCORD_STATES.set(List.of("Quests: {quests}", "{status}"));
            TweaksClientConfig.DISCORD_SMALL_IMAGE.set("dimension_icon");
            Minecraft minecraft = Minecraft.getInstance();
            minecraft.screen = new Screen(Component.literal("Title"));
            tick(1);
            String menu = await(discord, "\"state\":\"Main Menu\"");
            // Matches the default details template "{mods} Mods, {minecraft}, {version}" filled
            // with the loaded mod count and the pack version.
            assertTrue(menu.contains("\"details\":\"" + ModList.get().size() + " Mods, 26.1.2, 1.2.3\""), menu);
            assertTrue(menu.contains("\"large_text\":\"Ultimate Pack - Minecraft 26.1.2\""), menu);
            assertTrue(menu.contains("[{\"label\":\"CurseForge\",\"url\":\"https://example.org/pack\"}]"), menu);

            MinecraftServer server = new MinecraftServer(gameDir.resolve("world"));
            // Joining the Nether changes the status to singleplayer, and "the_nether" is shown as
            // "The Nether".
            minecraft.joinWorld(server, server.addPlayer(server.getLevel(Level.NETHER), 0, 64, 0), false);
            ClientQuestFile quests = new ClientQuestFile();
            // One completed quest and one open quest make "{quests}" read "1/2".
            quests.selfTeamData.setCompleted(quests.addQuest());
            quests.addQuest();
            ClientQuestFile.INSTANCE = quests;
            tick(1);
            await(discord, "\"state\":\"Dimension: The Nether\"");
            // The test expects the quest state to have been sent by the end of these 100 further
            // ticks.
            tick(100);
            await(discord, "\"state\":\"Quests: 1/2\"");

            TweaksClientConfig.DISCORD_ENABLED.set(false);
            tick(20);
            // A cleared activity shows up as null in the list Discord received.
            await(discord, "null");
        }
    }

    /**
     * Posts tick events synchronously without waiting; the activity updates are observed only
     * through await.
     */
    private static void tick(int count) {
        for (int i = 0; i < count; i++) {
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        }
    }

    /** Waits for an activity Discord received (null for a cleared one) that contains the text. */
    private static String await(DiscordClient discord, String text) throws InterruptedException {
        // Polls every 100 ms for up to 15 s. Each pass scans every activity received so far, so
        // the order in which states arrived is not checked.
        for (long end = System.currentTimeMillis() + 15_000L; System.currentTimeMillis() < end; Thread.sleep(100)) {
            for (JsonElement activity : discord.activities()) {
                if (activity.toString().contains(text)) {
                    return activity.toString();
                }
            }
        }
        // fail always throws; the return only satisfies the String return type.
        return fail("Discord received " + discord.activities());
    }
}
