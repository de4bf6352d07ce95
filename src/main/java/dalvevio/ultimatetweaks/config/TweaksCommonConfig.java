/*
 * Defines the common NeoForge config tree: zone flag rules, server optimizations for advancements
 * and FTB Quests, and Lootr chest conversion. The handles are private and are read only through
 * the static accessors below. Advancement and quest accessors first check SPEC.isLoaded() and
 * return false or 0 until the config is loaded. Quest sub-options are further gated by the quest
 * master switch. Lootr and zone accessors call get() with no such check.
 */
package dalvevio.ultimatetweaks.config;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import dalvevio.ultimatetweaks.zone.ZoneFlagDef;

import net.neoforged.neoforge.common.ModConfigSpec;

/** Configuración común. */
public class TweaksCommonConfig {

    /**
     * Built at the end of the static block after every section has been pushed and popped.
     * isLoaded() on it gates the advancement and quest reads.
     */
    public static final ModConfigSpec SPEC;

    // --- Flags de zonas protegidas ---
    private static final ModConfigSpec.BooleanValue ZONE_ENABLED;
    /**
     * Per its spec text, true limits flags to server-team chunks, while false applies each team's
     * own values to player and party chunks as well.
     */
    private static final ModConfigSpec.BooleanValue ZONE_ONLY_SERVER_TEAMS;
    /**
     * Per its spec text, true shows greeting and farewell messages in every claimed chunk, even
     * when onlyServerTeams restricts the other flags.
     */
    private static final ModConfigSpec.BooleanValue ZONE_MESSAGES_ALL_TEAMS;
    private static final ModConfigSpec.ConfigValue<List<? extends String>> ZONE_SPAWN_TYPES;
    private static final ModConfigSpec.IntValue ZONE_BYPASS_LEVEL;
    private static final ModConfigSpec.ConfigValue<List<? extends String>> ZONE_ENABLED_FLAGS;

    // --- Optimizaciones: logros y FTB Quests ---
    private static final ModConfigSpec.BooleanValue ADVANCEMENTS_ENABLED;
    private static final ModConfigSpec.IntValue ADVANCEMENTS_INTERVAL;
    private static final ModConfigSpec.BooleanValue ADVANCEMENTS_IGNORE_EMPTY;
    private static final ModConfigSpec.BooleanValue ADVANCEMENTS_FAST_MATCH;
    private static final ModConfigSpec.BooleanValue QUESTS_ENABLED;
    private static final ModConfigSpec.BooleanValue QUESTS_IGNORE_UNCHANGED;
    private static final ModConfigSpec.BooleanValue QUESTS_CACHE_ITEMS;

    // --- Lootr ---
    private static final ModConfigSpec.BooleanValue LOOTR_ENABLED;
    private static final ModConfigSpec.BooleanValue LOOTR_FORCE_TABLED;
    private static final ModConfigSpec.IntValue LOOTR_DELAY;
    private static final ModConfigSpec.BooleanValue LOOTR_LOG;
    private static final ModConfigSpec.BooleanValue LOOTR_SCAN_ALL;

    static {
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();

        // Everything up to the matching pop is stored under zoneFlags.
        b.comment(
                        "Flags de zonas protegidas de FTB Chunks, al estilo de WorldGuard y ProtectionStones.",
                        "Cada equipo con chunks reclamados tiene los flags entre sus ajustes (boton Settings del equipo",
                        "o /ftbteams server settings). Aqui solo se configura como se aplican.",
                        "Hace falta FTB Chunks; sin el, esta seccion no hace nada.")
                .push("zoneFlags");

        ZONE_ENABLED = b
                .comment("false desactiva todos los flags.")
                .define("enabled", true);

        ZONE_ONLY_SERVER_TEAMS = b
                .comment(
                        "true aplica los flags solo a los chunks de equipos de servidor (zonas de admin).",
                        "false los aplica tambien a los chunks de jugadores y partys, cada equipo con sus propios valores.")
                .define("onlyServerTeams", false);

        ZONE_MESSAGES_ALL_TEAMS = b
                .comment(
                        "true muestra los mensajes y titulos de entrada y salida (greeting, farewell) en todos los chunks",
                        "reclamados, tambien los de jugadores y partys, aunque onlyServerTeams sea true.",
                        "false los muestra solo donde se aplican los flags.")
                .define("messagesAllTeams", true);

        // Entries are meant to be EntitySpawnReason names, but the validator checks only that each
        // entry is a String, so a misspelt name still passes. The default blocks four reasons, and
        // per the spec text spawners, eggs and commands stay allowed.
        ZONE_SPAWN_TYPES = b
                .comment(
                        "Tipos de aparicion que bloquea el flag mob_spawning (nombres de EntitySpawnReason).",
                        "Los spawners, huevos y comandos no se bloquean salvo que los pongas aqui.")
                .defineListAllowEmpty(
                        "blockedSpawnTypes",
                        List.of("NATURAL", "CHUNK_GENERATION", "PATROL", "REINFORCEMENT"),
                        () -> "NATURAL",
                        v -> v instanceof String);

        // The comment text is built once at class initialization by joining every ZoneFlagDef key
        // with commas, so it always lists the flags the enum currently has. Referencing
        // ZoneFlagDef here forces that enum to initialize first.
        ZONE_ENABLED_FLAGS = b
                .comment(
                        "Flags que salen en los ajustes de los equipos. Los que no esten en esta lista no existen en el juego.",
                        "Por defecto solo los que ProtectionStones activa de serie para el dueno de la proteccion.",
                        "Flags disponibles: "
                                + Arrays.stream(ZoneFlagDef.values())
                                        .map(ZoneFlagDef::key)
                                        .collect(Collectors.joining(", "))
                                + ".",
                        "Un flag que se quita de la lista vuelve a su comportamiento normal aunque el equipo lo tuviera cambiado.")
                .defineListAllowEmpty(
                        "enabledFlags",
                        List.of("pvp", "greeting", "farewell", "entry", "creeper_explosion", "mob_spawning", "use"),
                        () -> "pvp",
                        v -> v instanceof String);

        // The range 0..5 goes one past the highest vanilla permission level, 4. A setting of 5
        // therefore matches no player and disables the bypass; the default of 2 corresponds to
        // operators.
        ZONE_BYPASS_LEVEL = b
                .comment(
                        "Nivel de permisos (0 a 4) a partir del cual un jugador se salta los flags que le limitan",
                        "(entrar, salir, usar, comandos...). 2 son los operadores; 5 desactiva la excepcion.")
                .defineInRange("bypassPermissionLevel", 2, 0, 5);

        b.pop(); // zoneFlags

        // Opens optimization, which holds two nested subsections, advancements and ftbQuests. Each
        // is popped before the optimization pop.
        b.comment(
                        "Optimizaciones del servidor para logros y para FTB Quests.",
                        "Con muchos mods y jugadores, comprobar el inventario en cada cambio hace que baje el tick rate.")
                .push("optimization");

        b.comment("Logros de Minecraft (el criterio de cambio de inventario).")
                .push("advancements");

        ADVANCEMENTS_ENABLED = b
                .comment("false desactiva todas las optimizaciones de logros.")
                .define("enabled", true);

        // Limited to 0..200 ticks with a default of 5. Per the spec text, changes arriving within
        // those 5 ticks are merged into one check, and 0 means a check on every change.
        ADVANCEMENTS_INTERVAL = b
                .comment(
                        "Ticks minimos entre dos comprobaciones de logros de un mismo jugador.",
                        "Los cambios que llegan en medio no se pierden: se juntan y se comprueban todos al cumplirse el intervalo.",
                        "0 comprueba en cada cambio, como Minecraft.")
                .defineInRange("intervalTicks", 5, 0, 200);

        ADVANCEMENTS_IGNORE_EMPTY = b
                .comment("true ignora los cambios en que el \u00edtem es vacio. Puede impedir logros que piden huecos libres.")
                .define("ignoreEmptyStacks", false);

        ADVANCEMENTS_FAST_MATCH = b
                .comment("true comprueba los logros con varios \u00edtems recorriendo el inventario una sola vez y sin crear listas.")
                .define("fastInventoryMatch", true);

        b.pop(); // advancements

        b.comment("FTB Quests. Hace falta FTB Quests; sin el, esta seccion no hace nada.")
                .push("ftbQuests");

        QUESTS_ENABLED = b
                .comment("false desactiva todas las optimizaciones de FTB Quests.")
                .define("enabled", true);

        QUESTS_IGNORE_UNCHANGED = b
                .comment(
                        "true no vuelve a comprobar las misiones cuando un slot cambia sin cambiar de \u00edtem ni de cantidad",
                        "(por ejemplo herramientas con energia o durabilidad que cambia todo el rato).")
                .define("ignoreUnchangedSlots", true);

        // Per its spec text, caches each item task's valid item list instead of recomputing it on
        // every check.
        QUESTS_CACHE_ITEMS = b
                .comment("true guarda la lista de \u00edtems validos de cada tarea de \u00edtem en vez de calcularla cada vez.")
                .define("cacheValidItems", true);

        b.pop(); // ftbQuests

        b.pop(); // optimization

        // The rules described here live in datapack JSON under lootr_structures, not in this file.
        b.comment(
                        "Integracion con Lootr: los cofres y barriles de las estructuras pasan a ser de Lootr.",
                        "Incluye las estructuras de datapacks y de KubeJS (kubejs/data), que ponen sus cofres sin que Lootr se entere.",
                        "Las reglas con tabla de botin propia van en data/<namespace>/ultimatetweaks/lootr_structures/*.json.",
                        "Hace falta Lootr; sin el, esta seccion no hace nada.")
                .push("lootr");

        LOOTR_ENABLED = b
                .comment("false desactiva toda la integracion.")
                .define("enabled", true);

        LOOTR_FORCE_TABLED = b
                .comment(
                        "true avisa a Lootr de todos los cofres con tabla de botin de los chunks con estructuras,",
                        "para que los convierta aunque la estructura los haya puesto sin pasar por su aviso normal.")
                .define("forceStructureChests", true);

        // Limited to 1..1200 ticks. The default of 20 ticks is one second at the standard 20 ticks
        // per second, and the maximum is one minute.
        LOOTR_DELAY = b
                .comment("Ticks que se espera tras cargar un chunk con estructuras antes de convertir sus cofres.")
                .defineInRange("delayTicks", 20, 1, 1200);

        LOOTR_LOG = b
                .comment("true escribe en el log cada contenedor que se pasa a Lootr, con su posicion y su tabla.")
                .define("logConversions", true);

        // Per its spec text, true scans every loaded chunk, not only chunks with registered
        // structures.
        LOOTR_SCAN_ALL = b
                .comment(
                        "true revisa todos los chunks que se cargan, no solo los de estructuras registradas,",
                        "para convertir tambien los cofres de features y de estructuras de mods que no se registran como estructura.")
                .define("scanAllChunks", true);

        b.pop(); // lootr

        SPEC = b.build();
    }

    // Antes de que se cargue la config get() no se puede usar, asi que
    // las lecturas que pasan por aqui devuelven false o 0 hasta entonces.
    private static boolean loaded() {
        // Shared by the advancement and quest accessors so that none of them reaches get() before
        // loading.
        return SPEC.isLoaded();
    }

    // Logros
    public static boolean advancementsEnabled() {
        // Because && short-circuits, get() runs only after loaded() is true. Before loading the
        // result is false, which turns the optimization off.
        return loaded() && ADVANCEMENTS_ENABLED.get();
    }

    public static int advancementIntervalTicks() {
        // Returns 0 before loading. Per the spec text, 0 means checking on every change, so an
        // unloaded config behaves like vanilla.
        return loaded() ? ADVANCEMENTS_INTERVAL.get() : 0;
    }

    public static boolean advancementsIgnoreEmpty() {
        return loaded() && ADVANCEMENTS_IGNORE_EMPTY.get();
    }

    public static boolean advancementsFastMatch() {
        return loaded() && ADVANCEMENTS_FAST_MATCH.get();
    }

    // FTB Quests
    public static boolean questsEnabled() {
        return loaded() && QUESTS_ENABLED.get();
    }

    public static boolean questsIgnoreUnchangedSlots() {
        // Chained through questsEnabled(), so both the load check and the master switch apply. For
        // example, enabled=false with ignoreUnchangedSlots=true yields false.
        return questsEnabled() && QUESTS_IGNORE_UNCHANGED.get();
    }

    public static boolean questsCacheItems() {
        return questsEnabled() && QUESTS_CACHE_ITEMS.get();
    }

    // Lootr
    public static boolean lootrEnabled() {
        // Calls get() with no load check, so it must only be called once the config is loaded. The
        // same precondition holds for every Lootr and zone accessor below.
        return LOOTR_ENABLED.get();
    }

    public static boolean lootrForceTabledChests() {
        return LOOTR_FORCE_TABLED.get();
    }

    public static int lootrDelayTicks() {
        return LOOTR_DELAY.get();
    }

    public static boolean lootrLogConversions() {
        return LOOTR_LOG.get();
    }

    public static boolean lootrScanAllChunks() {
        return LOOTR_SCAN_ALL.get();
    }

    // Flags de zonas protegidas
    public static boolean zoneEnabled() {
        return ZONE_ENABLED.get();
    }

    public static boolean zoneOnlyServerTeams() {
        return ZONE_ONLY_SERVER_TEAMS.get();
    }

    public static boolean zoneMessagesAllTeams() {
        return ZONE_MESSAGES_ALL_TEAMS.get();
    }

    /**
     * The wildcard type lets callers read Strings from the configured list but not add entries to
     * it.
     */
    public static List<? extends String> zoneBlockedSpawnTypes() {
        return ZONE_SPAWN_TYPES.get();
    }

    public static List<? extends String> zoneEnabledFlags() {
        return ZONE_ENABLED_FLAGS.get();
    }

    public static int zoneBypassLevel() {
        // Returns a value in 0..5, where 5 means no player bypasses the flags.
        return ZONE_BYPASS_LEVEL.get();
    }

    /**
     * Private so only the static accessors are used and the class is never instantiated.
     */
    private TweaksCommonConfig() {}
}
