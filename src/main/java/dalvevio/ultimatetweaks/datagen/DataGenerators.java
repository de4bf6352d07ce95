package dalvevio.ultimatetweaks.datagen;

import dalvevio.ultimatetweaks.datagen.providers.ModItemTagProvider;
import dalvevio.ultimatetweaks.datagen.providers.ModLangProvider;
import dalvevio.ultimatetweaks.datagen.providers.ModRecipeProvider;

import net.neoforged.neoforge.data.event.GatherDataEvent;

/** Adds the mod's data providers to NeoForge's data runs. */
public final class DataGenerators {

    private DataGenerators() {}

    /** The client run writes everything: the server data plus the English and Spanish lang files. */
    public static void gatherClientData(GatherDataEvent.Client event) {
        serverData(event);
        event.createProvider(output -> new ModLangProvider(output, "en_us"));
        event.createProvider(output -> new ModLangProvider(output, "es_es"));
    }

    public static void gatherServerData(GatherDataEvent.Server event) {
        serverData(event);
    }

    /** Item tags and crafting recipes. */
    private static void serverData(GatherDataEvent event) {
        event.createProvider(ModItemTagProvider::new);
        event.createProvider(ModRecipeProvider.Runner::new);
    }
}
