/*
 * Declares the mod's plain items, two music discs and its crafting intermediates in one deferred
 * register under the ultimatetweaks namespace. Each field is a holder that resolves to its Item
 * only after NeoForge fires the item registry event, so the values must not be read while this
 * class loads. register is the single call that attaches the register to the mod event bus. The
 * disc fields read sound keys from SonidosReproducibles, so loading this class also initialises
 * that class and fills its sound register.
 */
package dalvevio.ultimatetweaks.registry;

import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ItemsAdds {

    /**
     * Every registerItem call below adds an entry to this register, and the string is the
     * namespace of each item id, so GALACTIC_STAR becomes ultimatetweaks:galactic_star.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("ultimatetweaks");

    /**
     * Item::new receives the properties that registerItem builds, already carrying the item's id,
     * and keeps the defaults such as a stack size of 64.
     */
    public static final DeferredHolder<Item, Item> GALACTIC_STAR = ITEMS.registerItem("galactic_star", Item::new);
    public static final DeferredHolder<Item, Item> PATRICIO = ITEMS.registerItem("patricio", Item::new);
    public static final DeferredHolder<Item, Item> BOB_ESPONJA = ITEMS.registerItem("bob_esponja", Item::new);
    public static final DeferredHolder<Item, Item> SEMILLA = ITEMS.registerItem("semilla", Item::new);
    public static final DeferredHolder<Item, Item> RADIOACTIVE_FUEL = ITEMS.registerItem("radioactive_fuel", Item::new);
    public static final DeferredHolder<Item, Item> PORTALMINI = ITEMS.registerItem("portalmini", Item::new);
    public static final DeferredHolder<Item, Item> RADIOACTIVE_ANTIMATTER = ITEMS.registerItem("radioactive_antimatter", Item::new);
    public static final DeferredHolder<Item, Item> PLANOS = ITEMS.registerItem("planos", Item::new);
    public static final DeferredHolder<Item, Item> REACTORMINI = ITEMS.registerItem("reactormini", Item::new);
    public static final DeferredHolder<Item, Item> SUPER_SEED = ITEMS.registerItem("super_seed", Item::new);
    public static final DeferredHolder<Item, Item> GAMEBOY = ITEMS.registerItem("gameboy", Item::new);
    public static final DeferredHolder<Item, Item> GALACTIC_GLOBE = ITEMS.registerItem("galactic_globe", Item::new);
    public static final DeferredHolder<Item, Item> DRAGONSOUL = ITEMS.registerItem("dragonsoul", Item::new);
    public static final DeferredHolder<Item, Item> DOLL = ITEMS.registerItem("doll", Item::new);
    public static final DeferredHolder<Item, Item> CATALIZADOR = ITEMS.registerItem("catalizador", Item::new);
    public static final DeferredHolder<Item, Item> CALAVERA = ITEMS.registerItem("calavera", Item::new);
    public static final DeferredHolder<Item, Item> AGUJERONEGRO = ITEMS.registerItem("agujeronegro", Item::new);
    public static final DeferredHolder<Item, Item> ABSOLUTE_REACTION_PLATING = ITEMS.registerItem("absolute_reaction_plating", Item::new);
    public static final DeferredHolder<Item, Item> BRUJULAMALDITA = ITEMS.registerItem("brujulamaldita", Item::new);
    public static final DeferredHolder<Item, Item> UNIVERSE_SEARCH = ITEMS.registerItem("universe_search", Item::new);
    public static final DeferredHolder<Item, Item> TRANSMISOR = ITEMS.registerItem("transmisor", Item::new);

    // Discos de musica: uno por pila y suenan en el tocadiscos con su cancion
    public static final DeferredHolder<Item, Item> DISC_MCCACAO = ITEMS.registerItem("disc_mccacao",
            p -> new Item(p.stacksTo(1).jukeboxPlayable(SonidosReproducibles.DISC_MCCACAO_KEY)));
    /**
     * jukeboxPlayable stores only the song's key, so this line needs no loaded song; reading
     * DISC_AVENGERS_KEY needs SonidosReproducibles initialised, which the first disc already
     * triggered.
     */
    public static final DeferredHolder<Item, Item> DISC_AVENGERS = ITEMS.registerItem("disc_avengers",
            p -> new Item(p.stacksTo(1).jukeboxPlayable(SonidosReproducibles.DISC_AVENGERS_KEY)));

    // Circuitos impresos
    public static final DeferredHolder<Item, Item> PRINTED_PROGNOSIS_CIRCUIT = ITEMS.registerItem("printed_prognosis_circuit", Item::new);
    public static final DeferredHolder<Item, Item> PRINTED_PROTOCOL_CIRCUIT = ITEMS.registerItem("printed_protocol_circuit", Item::new);
    public static final DeferredHolder<Item, Item> PRINTED_CHRONO_CIRCUIT = ITEMS.registerItem("printed_chrono_circuit", Item::new);
    public static final DeferredHolder<Item, Item> PRINTED_AUTHORITY_CIRCUIT = ITEMS.registerItem("printed_authority_circuit", Item::new);
    public static final DeferredHolder<Item, Item> PRINTED_EXECUTION_CIRCUIT = ITEMS.registerItem("printed_execution_circuit", Item::new);

    // Procesadores
    public static final DeferredHolder<Item, Item> PROGNOSIS_PROCESSOR = ITEMS.registerItem("prognosis_processor", Item::new);
    public static final DeferredHolder<Item, Item> PROTOCOL_PROCESSOR = ITEMS.registerItem("protocol_processor", Item::new);
    public static final DeferredHolder<Item, Item> CHRONO_PROCESSOR = ITEMS.registerItem("chrono_processor", Item::new);
    public static final DeferredHolder<Item, Item> AUTHORITY_PROCESSOR = ITEMS.registerItem("authority_processor", Item::new);
    public static final DeferredHolder<Item, Item> EXECUTION_PROCESSOR = ITEMS.registerItem("execution_processor", Item::new);

    // Aleaciones, cristales y garras
    public static final DeferredHolder<Item, Item> STELLAR_ALLOY = ITEMS.registerItem("stellar_alloy", Item::new);
    /**
     * Names passed to registerItem must be unique within this register; a repeated name is
     * rejected as a duplicate registration.
     */
    public static final DeferredHolder<Item, Item> CRYSTAL_CLUSTER = ITEMS.registerItem("crystal_cluster", Item::new);
    public static final DeferredHolder<Item, Item> ENERGIZED_CRYSTAL_CLUSTER = ITEMS.registerItem("energized_crystal_cluster", Item::new);
    public static final DeferredHolder<Item, Item> AURELIAN_CRYSTAL = ITEMS.registerItem("aurelian_crystal", Item::new);
    public static final DeferredHolder<Item, Item> ENERGIZED_AURELIAN_CRYSTAL = ITEMS.registerItem("energized_aurelian_crystal", Item::new);
    public static final DeferredHolder<Item, Item> ZINC_CLAW = ITEMS.registerItem("zinc_claw", Item::new);
    public static final DeferredHolder<Item, Item> BRASS_CLAW = ITEMS.registerItem("brass_claw", Item::new);
    public static final DeferredHolder<Item, Item> ANDESITE_CLAW = ITEMS.registerItem("andesite_claw", Item::new);

    /**
     * Takes the mod event bus, which is where the item registry event is fired.
     */
    public static void register(IEventBus eventBus) {
        // Los items de materiales se registran al cargar MaterialItems, antes de que ITEMS se cierre
        MaterialItems.init();
        // Invoking this static method has already run every field initialiser above, so all
        // registerItem calls happen before the bus sees the register, and init adds its entries
        // just before this line.
        ITEMS.register(eventBus);
    }
}
