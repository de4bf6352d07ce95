package dalvevio.ultimatetweaks.integration.ftbchunks;

import net.neoforged.fml.ModList;

/**
 * Entry point of the FTB Chunks integration: zone flags exist only with FTB Chunks loaded.
 */
public final class FtbChunksIntegration {
    private FtbChunksIntegration() {
    }

    public static void init() {
        if (ModList.get().isLoaded("ftbchunks")) {
            ZoneFlagEvents.register();
        }
    }
}
