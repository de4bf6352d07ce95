/*
 * Entry point that the mod loader builds with the mod event bus and container. It registers client
 * and common config specs, then attaches the sound, item and creative-tab registries and the
 * transformations to the mod bus. It calls the init hooks of the two integrations and adds both
 * data-generation gatherers as listeners. Registration happens only in this constructor, so
 * anything that must listen on the mod bus has to be wired here.
 */
package dalvevio.ultimatetweaks;

import com.mojang.logging.LogUtils;

import dalvevio.ultimatetweaks.config.TweaksClientConfig;
import dalvevio.ultimatetweaks.config.TweaksCommonConfig;
import dalvevio.ultimatetweaks.datagen.DataGenerators;
import dalvevio.ultimatetweaks.integration.ftbchunks.FtbChunksIntegration;
import dalvevio.ultimatetweaks.integration.lootr.LootrIntegration;
import dalvevio.ultimatetweaks.registry.CreativeTab;
import dalvevio.ultimatetweaks.registry.ItemsAdds;
import dalvevio.ultimatetweaks.registry.SonidosReproducibles;
import dalvevio.ultimatetweaks.transformation.Transformations;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;

@Mod(UltimateTweaks.MOD_ID)
public class UltimateTweaks {
    public static final String MOD_ID = "ultimatetweaks";
    /**
     * One logger shared by the whole mod; the other classes reach it through this class.
     */
    public static final Logger LOGGER = LogUtils.getLogger();

    public UltimateTweaks(IEventBus modEventBus, ModContainer modContainer) {
        LOGGER.info("Inicializando Ultimate Tweaks...");
        
        // Registrar configuración
        modContainer.registerConfig(ModConfig.Type.CLIENT, TweaksClientConfig.SPEC);
        modContainer.registerConfig(ModConfig.Type.COMMON, TweaksCommonConfig.SPEC);
        
        // Registrar registros
        SonidosReproducibles.register(modEventBus);
        ItemsAdds.register(modEventBus);
        CreativeTab.register(modEventBus);
        
        // Registrar transformaciones
        Transformations.register(modEventBus);
        
        // Inicializar integraciones con otros mods
        FtbChunksIntegration.init();
        LootrIntegration.init();
        
        // Registrar generación de datos
        modEventBus.addListener(DataGenerators::gatherClientData);
        // addListener picks the event type from each method reference's parameter, so client and
        // server gathering are separate subscriptions on the mod bus.
        modEventBus.addListener(DataGenerators::gatherServerData);
        
        LOGGER.info("Ultimate Tweaks inicializado correctamente!");
    }
}
