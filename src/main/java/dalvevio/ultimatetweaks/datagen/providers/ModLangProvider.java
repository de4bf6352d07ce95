/*
 * Writes the ultimatetweaks language file for one locale. A constructor flag picks either the
 * English or the Spanish table. Each table adds fixed keys by hand and calls two loops that build
 * names from MaterialItems and ZoneFlagDef. A datagen setup registers one instance per locale.
 */
package dalvevio.ultimatetweaks.datagen.providers;

import dalvevio.ultimatetweaks.registry.MaterialItems;
import dalvevio.ultimatetweaks.zone.ZoneFlagDef;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.LanguageProvider;

public class ModLangProvider extends LanguageProvider {

    /**
     * Fixed at construction; it decides which of the two tables addTranslations writes.
     */
    private final boolean spanish;

    public ModLangProvider(PackOutput output, String locale) {
        // The second argument is the mod namespace, so the output file lands under the
        // ultimatetweaks assets for the given locale.
        super(output, "ultimatetweaks", locale);
        // Any locale with the "es_" prefix, such as es_es or es_mx, gets the Spanish table. Every
        // other locale, including en_us or a bare "es", gets the English one.
        this.spanish = locale.startsWith("es_");
    }

    @Override
    protected void addTranslations() {
        // Exactly one table runs per provider instance, so a single instance never mixes the two
        // languages.
        if (spanish) spanish(); else english();
    }

    // ── English ────────────────────────────────────────────────────────────────
    private void english() {
        // The zone flag names and tooltips are generated first, from the same ZoneFlagDef table
        // the Spanish side uses.
        zoneFlagTranslations(/*spanish*/false);
        // The NeoForge LanguageProvider rejects a key added twice with an IllegalStateException.
        // No hand-written key here may repeat a key produced by the two generator loops.
        add("ftbteamsconfig.ultimatetweaks", "Zone Flags");
        add("itemGroup.ultimatetweaks", "Ultimate Tweaks");

        // Trash Can
        add("container.ultimatetweaks.trash_can", "Trash Can");
        // A sub-key of the trash can container, separate from the container title above it.
        add("container.ultimatetweaks.trash_can.clear", "Clear");

        // Transformation categories
        add("category.ultimatetweaks.transformation.item_in_fluid", "Item in fluid");
        add("category.ultimatetweaks.transformation.fluid_to_fluid", "Fluid transformation");
        add("category.ultimatetweaks.transformation.burning", "Burning");
        add("category.ultimatetweaks.transformation.item_explosion", "Item explosion");
        add("category.ultimatetweaks.transformation.block_explosion", "Block explosion");

        // Transformation recipe info
        add("view.ultimatetweaks.transformation.duration", "Takes %s s");
        // The doubled percent is an escape in the translation format: an argument of 25 renders as
        // "25% chance to use up the fluid".
        add("view.ultimatetweaks.transformation.consume_chance", "%s%% chance to use up the fluid");
        add("view.ultimatetweaks.transformation.fluid_to_fluid", "Drop the catalysts into the fluid");
        add("view.ultimatetweaks.transformation.burning", "Drop it into fire or lava");
        add("view.ultimatetweaks.transformation.item_explosion", "Blow it up (TNT, creeper...)");
        add("view.ultimatetweaks.transformation.block_explosion", "Blow the block up");
        // The replace_drops line is a separate entry, so it can be shown apart from the explosion
        // hint above it.
        add("view.ultimatetweaks.transformation.replace_drops", "Replaces its normal drops");

        // Sidebar button
        add("sidebar_button.ultimatetweaks.trash_can", "Trash Can");

        // Items
        add("item.ultimatetweaks.galactic_star", "Galactic Star");
        // Only the part after "item.ultimatetweaks." has to match the registered item id; the
        // displayed text can differ from it freely.
        add("item.ultimatetweaks.patricio", "Patrick");
        add("item.ultimatetweaks.bob_esponja", "SpongeBob");
        add("item.ultimatetweaks.semilla", "Seed");
        add("item.ultimatetweaks.radioactive_fuel", "Radioactive Fuel");
        add("item.ultimatetweaks.portalmini", "Mini Portal");
        add("item.ultimatetweaks.radioactive_antimatter", "Radioactive Antimatter");
        add("item.ultimatetweaks.planos", "Blueprints");
        add("item.ultimatetweaks.reactormini", "Mini Reactor");
        add("item.ultimatetweaks.super_seed", "Super Seed");
        add("item.ultimatetweaks.gameboy", "Game Boy");
        add("item.ultimatetweaks.galactic_globe", "Galactic Globe");
        add("item.ultimatetweaks.dragonsoul", "Dragon Soul");
        add("item.ultimatetweaks.doll", "Doll");
        add("item.ultimatetweaks.catalizador", "Catalyst");
        add("item.ultimatetweaks.calavera", "Skull");
        add("item.ultimatetweaks.agujeronegro", "Black Hole");
        add("item.ultimatetweaks.absolute_reaction_plating", "Absolute Reaction Plating");
        add("item.ultimatetweaks.brujulamaldita", "Cursed Compass");
        add("item.ultimatetweaks.universe_search", "Universe Finder");
        add("item.ultimatetweaks.transmisor", "Transmitter");
        // The disc item's name and its jukebox song title live under different keys, so the item
        // and the song each need an entry.
        add("item.ultimatetweaks.disc_mccacao", "Music Disc - Happy Meal");
        add("item.ultimatetweaks.disc_avengers", "Music Disc - Avengers");

        // Printed circuits
        add("item.ultimatetweaks.printed_prognosis_circuit", "Printed Prognosis Circuit");
        add("item.ultimatetweaks.printed_protocol_circuit", "Printed Protocol Circuit");
        add("item.ultimatetweaks.printed_chrono_circuit", "Printed Chrono Circuit");
        add("item.ultimatetweaks.printed_authority_circuit", "Printed Authority Circuit");
        add("item.ultimatetweaks.printed_execution_circuit", "Printed Execution Circuit");

        // Processors
        add("item.ultimatetweaks.prognosis_processor", "Prognosis Processor");
        add("item.ultimatetweaks.protocol_processor", "Protocol Processor");
        add("item.ultimatetweaks.chrono_processor", "Chrono Processor");
        add("item.ultimatetweaks.authority_processor", "Authority Processor");
        add("item.ultimatetweaks.execution_processor", "Execution Processor");

        // Alloys
        add("item.ultimatetweaks.stellar_alloy", "Stellar Alloy");

        // Crystals
        add("item.ultimatetweaks.crystal_cluster", "Crystal Cluster");
        add("item.ultimatetweaks.energized_crystal_cluster", "Energized Crystal Cluster");
        add("item.ultimatetweaks.aurelian_crystal", "Aurelian Crystal");
        // Each energized variant is its own item and needs its own key next to the base one.
        add("item.ultimatetweaks.energized_aurelian_crystal", "Energized Aurelian Crystal");
        // Claws
        add("item.ultimatetweaks.zinc_claw", "Zinc Claw");
        add("item.ultimatetweaks.brass_claw", "Brass Claw");
        add("item.ultimatetweaks.andesite_claw", "Andesite Claw");

        // Generated material items.
        materialTranslations(/*spanish*/false);

        // Custom sounds (subtitles)
        add("sound_event.ultimatetweaks.cajitafeli", "Happy Meal Sound");
        // Two distinct sound event keys share one subtitle text; every sound event still needs its
        // own entry.
        add("sound_event.ultimatetweaks.cajitafelizmccaco", "Happy Meal Sound");
        add("sound_event.ultimatetweaks.galaxysound", "Galactic Sound");
        add("sound_event.ultimatetweaks.luzverdeluzrojamakdonald", "Red Light Green Light");
        add("sound_event.ultimatetweaks.the_avengers_theme_song", "Avengers Theme");

        // Music discs (jukebox song titles)
        add("jukebox_song.ultimatetweaks.disc_mccacao", "McCaco - Happy Meal");
        add("jukebox_song.ultimatetweaks.disc_avengers", "Avengers Theme");

        // Advancements
        add("advancements.ultimatetweaks.install_mod.title", "You Installed the Mod");
        // Each advancement needs both a .title and a .description key; leaving out either one
        // shows the raw key in game.
        add("advancements.ultimatetweaks.install_mod.description", "Welcome to Ultimate Tweaks. It's too late to turn back now.");
        add("advancements.ultimatetweaks.eresunviciado.title", "You're Addicted");
        add("advancements.ultimatetweaks.eresunviciado.description", "You got the Galactic Star. You have too much free time.");
    }

    // ── Spanish ────────────────────────────────────────────────────────────────
    private void spanish() {
        zoneFlagTranslations(/*spanish*/true);
        // The Spanish table adds the same keys as english(). A key missing here falls back to the
        // English text in a Spanish client, rather than failing generation.
        add("ftbteamsconfig.ultimatetweaks", "Flags de zonas");
        // The mod name stays the same in both locales.
        add("itemGroup.ultimatetweaks", "Ultimate Tweaks");

        // Papelera
        add("container.ultimatetweaks.trash_can", "Papelera");
        add("container.ultimatetweaks.trash_can.clear", "Vaciar");

        // Categorías de transformación
        add("category.ultimatetweaks.transformation.item_in_fluid", "Ítem en fluido");
        add("category.ultimatetweaks.transformation.fluid_to_fluid", "Transformación de fluido");
        add("category.ultimatetweaks.transformation.burning", "Quemado");
        add("category.ultimatetweaks.transformation.item_explosion", "Explosión de ítem");
        add("category.ultimatetweaks.transformation.block_explosion", "Explosión de bloque");

        // Info de recetas de transformación
        add("view.ultimatetweaks.transformation.duration", "Tarda %s s");
        // The same %% escape as the English entry: an argument of 25 renders as "25% de gastar el
        // fluido".
        add("view.ultimatetweaks.transformation.consume_chance", "%s%% de gastar el fluido");
        add("view.ultimatetweaks.transformation.fluid_to_fluid", "Tira los catalizadores al fluido");
        add("view.ultimatetweaks.transformation.burning", "Tíralo al fuego o a la lava");
        add("view.ultimatetweaks.transformation.item_explosion", "Hazlo explotar (TNT, creeper...)");
        add("view.ultimatetweaks.transformation.block_explosion", "Haz explotar el bloque");
        add("view.ultimatetweaks.transformation.replace_drops", "Reemplaza sus drops normales");

        // Botón barra lateral
        add("sidebar_button.ultimatetweaks.trash_can", "Papelera");

        // Ítems
        add("item.ultimatetweaks.galactic_star", "Estrella Galáctica");
        add("item.ultimatetweaks.patricio", "Patricio");
        add("item.ultimatetweaks.bob_esponja", "Bob Esponja");
        add("item.ultimatetweaks.semilla", "Semilla");
        add("item.ultimatetweaks.radioactive_fuel", "Combustible Radiactivo");
        add("item.ultimatetweaks.portalmini", "Portal Mini");
        add("item.ultimatetweaks.radioactive_antimatter", "Antimateria Radiactiva");
        add("item.ultimatetweaks.planos", "Planos");
        add("item.ultimatetweaks.reactormini", "Reactor Mini");
        add("item.ultimatetweaks.super_seed", "Super Semilla");
        add("item.ultimatetweaks.gameboy", "Gameboy");
        add("item.ultimatetweaks.galactic_globe", "Globo Galáctico");
        add("item.ultimatetweaks.dragonsoul", "Alma de Dragón");
        add("item.ultimatetweaks.doll", "Muñeca");
        add("item.ultimatetweaks.catalizador", "Catalizador");
        add("item.ultimatetweaks.calavera", "Calavera");
        add("item.ultimatetweaks.agujeronegro", "Agujero Negro");
        add("item.ultimatetweaks.absolute_reaction_plating", "Placa de Reacción Absoluta");
        add("item.ultimatetweaks.brujulamaldita", "Brújula Maldita");
        add("item.ultimatetweaks.universe_search", "Buscador del Universo");
        add("item.ultimatetweaks.transmisor", "Transmisor");
        add("item.ultimatetweaks.disc_mccacao", "Disco de Música - La cajita Feliz");
        add("item.ultimatetweaks.disc_avengers", "Disco de Música - Vengadores");

        // Circuitos impresos
        add("item.ultimatetweaks.printed_prognosis_circuit", "Circuito de Pronóstico Impreso");
        add("item.ultimatetweaks.printed_protocol_circuit", "Circuito de Protocolo Impreso");
        add("item.ultimatetweaks.printed_chrono_circuit", "Circuito Crono Impreso");
        add("item.ultimatetweaks.printed_authority_circuit", "Circuito de Autoridad Impreso");
        add("item.ultimatetweaks.printed_execution_circuit", "Circuito de Ejecución Impreso");

        // Procesadores
        add("item.ultimatetweaks.prognosis_processor", "Procesador de Pronóstico");
        add("item.ultimatetweaks.protocol_processor", "Procesador de Protocolo");
        add("item.ultimatetweaks.chrono_processor", "Procesador Crono");
        add("item.ultimatetweaks.authority_processor", "Procesador de Autoridad");
        add("item.ultimatetweaks.execution_processor", "Procesador de Ejecución");

        // Aleaciones
        add("item.ultimatetweaks.stellar_alloy", "Aleación Estelar");

        // Cristales
        add("item.ultimatetweaks.crystal_cluster", "Racimo de Cristal");
        add("item.ultimatetweaks.energized_crystal_cluster", "Racimo de Cristal Energizado");
        add("item.ultimatetweaks.aurelian_crystal", "Cristal Aureliano");
        add("item.ultimatetweaks.energized_aurelian_crystal", "Cristal Aureliano Energizado");
        // Garras
        add("item.ultimatetweaks.zinc_claw", "Garra de Zinc");
        add("item.ultimatetweaks.brass_claw", "Garra de Latón");
        add("item.ultimatetweaks.andesite_claw", "Garra de Andesita");

        // Ítems de materiales generados.
        materialTranslations(/*spanish*/true);

        // Sonidos propios (subtítulos)
        add("sound_event.ultimatetweaks.cajitafeli", "Sonido de Cajita Feliz");
        add("sound_event.ultimatetweaks.cajitafelizmccaco", "Sonido de Cajita Feliz");
        add("sound_event.ultimatetweaks.galaxysound", "Sonido Galáctico");
        add("sound_event.ultimatetweaks.luzverdeluzrojamakdonald", "Luz Roja Luz Verde");
        add("sound_event.ultimatetweaks.the_avengers_theme_song", "Tema de Los Vengadores");

        // Discos de música (títulos en el jukebox)
        add("jukebox_song.ultimatetweaks.disc_mccacao", "McCaco - Cajita Feliz");
        add("jukebox_song.ultimatetweaks.disc_avengers", "Tema de Los Vengadores");

        // Logros
        add("advancements.ultimatetweaks.install_mod.title", "Instalaste El Mod");
        add("advancements.ultimatetweaks.install_mod.description", "Bienvenido a Ultimate Tweaks. Ya es tarde para arrepentirse.");
        add("advancements.ultimatetweaks.eresunviciado.title", "Eres Un Viciado");
        // This is the last hand-written key; any new Spanish entry needs a matching English one
        // for the two files to stay in step.
        add("advancements.ultimatetweaks.eresunviciado.description", "Conseguiste la Galactic Star. Tienes demasiado tiempo libre.");
    }

    /** Names for every material item in {@link MaterialItems}, built from the kind's pattern and the material's name. */
    private void materialTranslations(boolean spanish) {
        // Uses the same material-by-kind iteration as the item tag provider, so each tagged
        // material item also gets a name.
        for (MaterialItems.Material material : MaterialItems.MATERIALS) {
            for (MaterialItems.Kind kind : MaterialItems.Kind.values()) {
                // The pattern and the material name are chosen by the same flag, so a Spanish
                // pattern is always filled with the Spanish material name.
                String pattern = spanish ? kind.spanish() : kind.english();
                String name = spanish ? material.spanish() : material.english();
                // String.format fills the kind's pattern with the material name at generation
                // time, so the stored text holds no placeholder. addItem takes the key from the
                // item itself, so the name always matches the registered item.
                addItem(MaterialItems.holder(material, kind), String.format(pattern, name));
            }
        }
    }

    /** Name and tooltip for every zone flag, in the chosen locale. */
    private void zoneFlagTranslations(boolean spanish) {
        for (ZoneFlagDef def : ZoneFlagDef.values()) {
            // The flag's own lang key carries its name; the tooltip goes under the same key with
            // ".tooltip" appended.
            add(def.langKey(), def.name(spanish));
            // Every flag gets a tooltip entry, so two keys are written per ZoneFlagDef constant.
            add(def.langKey() + ".tooltip", def.tooltip(spanish));
        }
    }
}
