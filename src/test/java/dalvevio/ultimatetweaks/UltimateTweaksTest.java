/*
 * Loads the mod as a client with the five integration mods present. It checks that both config
 * specs are attached and loaded, and it counts the entries under the mod's namespace in five
 * registries. It also checks that the game bus listens to the server, client, teams and chunk
 * events that the mod's subscribers and integrations rely on.
 */
package dalvevio.ultimatetweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Objects;

import dalvevio.ultimatetweaks.config.TweaksClientConfig;
import dalvevio.ultimatetweaks.config.TweaksCommonConfig;

import dev.ftb.mods.ftbteams.api.neoforge.FTBTeamsEvent;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.level.ChunkEvent;

import org.junit.jupiter.api.Test;

class UltimateTweaksTest {

    /**
     * Counts keys whose namespace is the mod id; the other mods' entries are not counted.
     */
    private static long ours(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals(UltimateTweaks.MOD_ID)).count();
    }

    @Test
    void startsAsAClientWithEverythingRegisteredAndItsIntegrations() {
        // All five mods must be present, or the integration listeners checked below would not be
        // registered.
        ModContainer mod = ModLoader.load(Dist.CLIENT, List.of("kubejs", "ftbteams", "ftbchunks", "ftbquests", "lootr"));

        assertSame(TweaksClientConfig.SPEC, mod.configs().get(ModConfig.Type.CLIENT));
        assertSame(TweaksCommonConfig.SPEC, mod.configs().get(ModConfig.Type.COMMON));
        assertTrue(TweaksClientConfig.SPEC.isLoaded() && TweaksCommonConfig.SPEC.isLoaded());
        // These are exact counts, so adding or removing any registered entry requires updating the
        // matching number.
        assertEquals(101, ours(BuiltInRegistries.ITEM));
        assertEquals(5, ours(BuiltInRegistries.SOUND_EVENT));
        assertEquals(1, ours(BuiltInRegistries.CREATIVE_MODE_TAB));
        assertEquals(5, ours(BuiltInRegistries.RECIPE_TYPE));
        assertEquals(5, ours(BuiltInRegistries.RECIPE_SERIALIZER));

        List<Class<?>> game = NeoForge.EVENT_BUS.listenedTypes();
        assertTrue(game.contains(RegisterCommandsEvent.class), "server subscribers");
        assertTrue(game.contains(RenderGuiLayerEvent.Pre.class), "client subscribers");
        // This listener is present only because ftbchunks is in the loaded list.
        assertTrue(game.contains(FTBTeamsEvent.CollectTeamProperties.class), "zone flags");
        assertTrue(game.contains(ChunkEvent.Load.class), "Lootr structure chests");
        // Both data generation listeners sit on the mod bus
        assertEquals(2, mod.getEventBus().listenedTypes().stream().filter(Objects::isNull).count());
    }
}
