package dalvevio.ultimatetweaks.integration.ftbchunks;

import dev.ftb.mods.ftbteams.api.FTBTeamsAPI;
import dev.ftb.mods.ftbteams.api.Team;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import dalvevio.ultimatetweaks.UltimateTweaks;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

/**
 * One-shot migration: on the first start of a world, the legacy zone texts of every team
 * are migrated through {@link ZoneFlags}; a marker file under the world folder records
 * that it ran.
 */
public final class ZoneMigration {
    private static final String MARKER = "ultimatetweaks_zone_texts.migrated";

    @SubscribeEvent
    public void onServerStarted(ServerStartedEvent event) {
        MinecraftServer server = event.getServer();
        Path marker = server.getWorldPath(LevelResource.ROOT).resolve(MARKER);
        if (Files.exists(marker) || !FTBTeamsAPI.api().isManagerLoaded()) {
            return;
        }
        int migrated = 0;
        for (Team team : FTBTeamsAPI.api().getManager().getTeams()) {
            if (ZoneFlags.migrateLegacyTexts(team) > 0) {
                migrated++;
            }
        }
        try {
            Files.writeString(marker, "");
        } catch (IOException e) {
            UltimateTweaks.LOGGER.warn("Zonas: no se pudo guardar la marca de migracion: {}", e.toString());
        }
        if (migrated > 0) {
            UltimateTweaks.LOGGER.info("Zonas: {} equipos pasan a los textos de entrada y salida actuales", migrated);
        }
    }
}
