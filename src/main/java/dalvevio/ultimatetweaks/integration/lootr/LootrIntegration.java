package dalvevio.ultimatetweaks.integration.lootr;

import net.neoforged.fml.ModList;

/**
 * Punto de entrada de la integracion con Lootr.
 */
public final class LootrIntegration {

    private LootrIntegration() {}

    /** Se apaga del todo si el mod no esta instalado. */
    public static void init() {
        if (ModList.get().isLoaded("lootr")) {
            LootrStructureEvents.register();
        }
    }
}
