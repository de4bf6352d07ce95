package dalvevio.ultimatetweaks.client.discord;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import com.discord.desktop.DiscordClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dalvevio.ultimatetweaks.config.TweaksClientConfig;

import dev.ftb.mods.ftbquests.client.ClientQuestFile;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Predicate;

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

    @TempDir
    Path gameDir;

    @Test
    void loadedClientSendsActivityToDiscord() throws Exception {
        Files.writeString(gameDir.resolve("minecraftinstance.json"), """
            {"manifest": {"name": "Ultimate Pack", "version": "1.2.3", "author": "Dal"},
             "installedModpack": {"webSiteURL": "https://example.org/pack", "thumbnailUrl": "https://example.org/pack.png"}}
            """);
        FMLPaths.GAMEDIR.set(gameDir);
        try (DiscordClient discord = new DiscordClient(Path.of("/tmp/discord-ipc-0"))) {
            ModLoader.load(Dist.CLIENT, List.of("ftbquests"));
            TweaksClientConfig.DISCORD_STATES.set(List.of("Quests: {quests}", "{status}"));
            TweaksClientConfig.DISCORD_SMALL_IMAGE.set("dimension_icon");
            Minecraft minecraft = Minecraft.getInstance();
            minecraft.screen = new Screen(Component.literal("Title"));
            tick(1);
            JsonObject menu = await(discord, state("Main Menu")).getAsJsonObject();
            assertEquals(ModList.get().size() + " Mods, 26.1.2, 1.2.3", menu.get("details").getAsString());
            assertEquals("Ultimate Pack - Minecraft 26.1.2", menu.getAsJsonObject("assets").get("large_text").getAsString());
            assertEquals("[{\"label\":\"CurseForge\",\"url\":\"https://example.org/pack\"}]", menu.get("buttons").toString());

            MinecraftServer server = new MinecraftServer(gameDir.resolve("world"));
            minecraft.joinWorld(server, server.addPlayer(server.getLevel(Level.NETHER), 0, 64, 0), false);
            ClientQuestFile quests = new ClientQuestFile();
            quests.selfTeamData.setCompleted(quests.addQuest());
            quests.addQuest();
            ClientQuestFile.INSTANCE = quests;
            tick(1);
            JsonObject nether = await(discord, state("Dimension: The Nether")).getAsJsonObject();
            assertEquals("dimension_icon", nether.getAsJsonObject("assets").get("small_image").getAsString());
            tick(100);
            await(discord, state("Quests: 1/2"));

            TweaksClientConfig.DISCORD_ENABLED.set(false);
            tick(20);
            await(discord, JsonElement::isJsonNull);
        }
    }

    private static void tick(int count) {
        for (int i = 0; i < count; i++) {
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        }
    }

    private static Predicate<JsonElement> state(String state) {
        return activity -> activity.isJsonObject() && activity.getAsJsonObject().has("state")
            && state.equals(activity.getAsJsonObject().get("state").getAsString());
    }

    /** Waits for the last activity Discord received to match. */
    private static JsonElement await(DiscordClient discord, Predicate<JsonElement> wanted) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15_000L; System.currentTimeMillis() < end; Thread.sleep(100)) {
            List<JsonElement> received = discord.activities();
            if (!received.isEmpty() && wanted.test(received.get(received.size() - 1))) {
                return received.get(received.size() - 1);
            }
        }
        return fail("Discord received " + discord.activities());
    }
}
