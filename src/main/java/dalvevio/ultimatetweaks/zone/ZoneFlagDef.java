/*
 * Defines the fixed set of per-zone flags. Each constant passes a key, a default, an optional
 * numeric range and English and Spanish labels to one of two constructors, and the constructor
 * works out the flag's Kind from the runtime type of that default. Callers read a flag through its
 * accessors: the bare key, the "flag_"-prefixed path, the translation key built from that path,
 * the range, and a name and tooltip picked by a boolean language switch. All fields are final and
 * set once per constant, so there is no mutable state to share or order calls around.
 */
package dalvevio.ultimatetweaks.zone;

import java.util.List;

/**
 * A flag a zone carries. Each value holds its default, the kind of value it stores, the range
 * it allows, and its name and tooltip in English and Spanish.
 */
public enum ZoneFlagDef {

    /**
     * Every constant from here down to the numeric heal and feed flags uses the six-argument
     * constructor: key, default, English name, English tooltip, Spanish name, Spanish tooltip. A
     * Boolean default such as true here makes the kind STATE, and min and max stay null.
     */
    RIDE("ride", true, "Allow Riding", "Whether players can mount vehicles and animals in the zone.",
            "Permitir montar", "Si los jugadores pueden montar vehículos y animales en la zona."),
    SLEEP("sleep", true, "Allow Sleeping", "Whether players can sleep in beds in the zone.",
            "Permitir dormir", "Si los jugadores pueden dormir en camas en la zona."),
    LIGHTER("lighter", true, "Allow Flint and Steel", "Whether flint and steel and fire charges can be used in the zone.",
            "Permitir mechero", "Si se pueden usar el mechero y las bolas de fuego en la zona."),
    BLOCK_TRAMPLING("block_trampling", true, "Allow Trampling", "Whether farmland can be trampled in the zone.",
            "Permitir pisotear", "Si se puede pisotear la tierra de cultivo en la zona."),
    ITEM_FRAME_ROTATION("item_frame_rotation", true, "Allow Rotating Item Frames", "Whether items in item frames can be rotated in the zone.",
            "Permitir girar marcos", "Si se pueden girar los ítems de los marcos en la zona."),
    USE_ANVIL("use_anvil", true, "Allow Anvils", "Whether anvils can be used in the zone.",
            "Permitir yunques", "Si se pueden usar yunques en la zona."),
    USE("use", true, "Allow Using Doors and Levers", "Whether doors, trapdoors, fence gates, buttons and levers can be used in the zone.",
            "Permitir usar puertas y palancas", "Si se pueden usar puertas, trampillas, portones, botones y palancas en la zona."),
    FIREWORK_DAMAGE("firework_damage", true, "Firework Damage", "Whether fireworks can hurt players in the zone.",
            "Daño de fuegos artificiales", "Si los fuegos artificiales pueden dañar a los jugadores en la zona."),
    PISTONS("pistons", true, "Allow Pistons", "Whether pistons in the zone can move.",
            "Permitir pistones", "Si los pistones de la zona pueden moverse."),
    BLOCK_BREAK("block_break", true, "Allow Breaking Blocks", "Whether players who are not members of the team can break blocks in the zone.",
            "Permitir romper bloques", "Si los jugadores que no son del equipo pueden romper bloques en la zona."),
    BLOCK_PLACE("block_place", true, "Allow Placing Blocks", "Whether players who are not members of the team can place blocks in the zone.",
            "Permitir colocar bloques", "Si los jugadores que no son del equipo pueden colocar bloques en la zona."),
    INTERACT("interact", true, "Allow Interacting", "Whether players who are not members of the team can interact with blocks and entities in the zone (not inventories).",
            "Permitir interactuar", "Si los jugadores que no son del equipo pueden interactuar con bloques y entidades en la zona (no con inventarios)."),
    CHEST_ACCESS("chest_access", true, "Allow Opening Inventories", "Whether players who are not members of the team can open chests and other inventories in the zone.",
            "Permitir abrir inventarios", "Si los jugadores que no son del equipo pueden abrir cofres y otros inventarios en la zona."),
    DAMAGE_ANIMALS("damage_animals", true, "Allow Hurting Animals", "Whether players who are not members of the team can hurt animals in the zone.",
            "Permitir dañar animales", "Si los jugadores que no son del equipo pueden dañar animales en la zona."),
    /**
     * One of only three boolean flags that default to false, with CREEPER_EXPLOSION and
     * INVINCIBLE. Every other STATE flag starts as true.
     */
    PVP("pvp", false, "Allow PvP", "Whether players can hurt each other in the zone.",
            "Permitir PvP", "Si los jugadores pueden dañarse entre ellos en la zona."),
    RESPAWN_ANCHORS("respawn_anchors", true, "Allow Respawn Anchors", "Whether respawn anchors can be used in the zone.",
            "Permitir anclas de reaparición", "Si se pueden usar anclas de reaparición en la zona."),
    VEHICLE_PLACE("vehicle_place", true, "Allow Placing Vehicles", "Whether boats and minecarts can be placed in the zone.",
            "Permitir colocar vehículos", "Si se pueden colocar botes y vagonetas en la zona."),
    VEHICLE_DESTROY("vehicle_destroy", true, "Allow Destroying Vehicles", "Whether players who are not members of the team can destroy boats and minecarts in the zone.",
            "Permitir destruir vehículos", "Si los jugadores que no son del equipo pueden destruir botes y vagonetas en la zona."),
    WIND_CHARGE_BURST("wind_charge_burst", true, "Wind Charge Bursts", "Whether wind charges burst in the zone.",
            "Ráfagas de carga de viento", "Si las cargas de viento estallan en la zona."),
    BREEZE_CHARGE_EXPLOSION("breeze_charge_explosion", true, "Breeze Charge Bursts", "Whether the wind charges of a breeze burst in the zone.",
            "Ráfagas de brisa", "Si las cargas de viento de una brisa estallan en la zona."),
    ENDERDRAGON_BLOCK_DAMAGE("enderdragon_block_damage", true, "Ender Dragon Block Damage", "Whether the ender dragon destroys blocks in the zone.",
            "Daño del dragón a bloques", "Si el dragón del End destruye bloques en la zona."),
    ENDERMAN_GRIEF("enderman_grief", true, "Enderman Grief", "Whether endermen pick up and place blocks in the zone.",
            "Enderman coge bloques", "Si los enderman cogen y ponen bloques en la zona."),
    SNOWMAN_TRAILS("snowman_trails", true, "Snow Golem Trails", "Whether snow golems leave snow behind them in the zone.",
            "Rastro de golem de nieve", "Si los golems de nieve dejan nieve a su paso en la zona."),
    RAVAGER_GRIEF("ravager_grief", true, "Ravager Grief", "Whether ravagers destroy blocks in the zone.",
            "Devastador rompe bloques", "Si los devastadores destruyen bloques en la zona."),
    ENTITY_PAINTING_DESTROY("entity_painting_destroy", true, "Mobs Destroying Paintings", "Whether anything that is not a player can destroy paintings in the zone.",
            "Destruir cuadros sin jugador", "Si algo que no sea un jugador puede destruir cuadros en la zona."),
    ENTITY_ITEM_FRAME_DESTROY("entity_item_frame_destroy", true, "Mobs Destroying Item Frames", "Whether anything that is not a player can destroy item frames in the zone.",
            "Destruir marcos sin jugador", "Si algo que no sea un jugador puede destruir marcos en la zona."),
    LAVA_HARDEN("lava_harden", true, "Lava Hardening", "Whether lava turns into stone, cobblestone or obsidian when it meets water in the zone.",
            "Lava que se endurece", "Si la lava se convierte en piedra, roca o obsidiana al tocar agua en la zona."),
    EXIT_VIA_TELEPORT("exit_via_teleport", true, "Allow Exit by Teleport", "If exit is denied, whether players can still leave by teleporting.",
            "Permitir salir teletransportándose", "Si la salida está denegada, si los jugadores aun pueden salir teletransportándose."),
    /**
     * The String default makes this a TEXT flag whatever its contents, so min and max stay null.
     * The x y z format described in the tooltip is not checked anywhere in this enum.
     */
    SPAWN("spawn", "", "Respawn Location", "Where players respawn after dying in the zone, as three numbers: x y z. Empty for the normal respawn.",
            "Lugar de reaparición", "Dónde reaparecen los jugadores que mueren en la zona, con tres números: x y z. Vacío usa la reaparición normal."),
    NATURAL_HEALTH_REGEN("natural_health_regen", true, "Natural Health Regeneration", "If off, players do not regain health from food in the zone.",
            "Regeneración natural", "Si está desactivado, los jugadores no recuperan vida con la comida en la zona."),
    CREEPER_EXPLOSION("creeper_explosion", false, "Creeper Explosions", "Whether creeper explosions damage blocks and entities in the zone.",
            "Explosiones de creeper", "Si las explosiones de creeper dañan bloques y entidades en la zona."),
    GHAST_FIREBALL("ghast_fireball", true, "Ghast Fireballs", "Whether ghast fireballs and wither skulls damage blocks and entities in the zone.",
            "Bolas de fuego de ghast", "Si las bolas de fuego de ghast y las calaveras de wither dañan bloques y entidades en la zona."),
    WITHER_DAMAGE("wither_damage", true, "Wither Explosions", "Whether the wither's own explosions damage blocks and entities in the zone.",
            "Explosiones del wither", "Si las explosiones del propio wither dañan bloques y entidades en la zona."),
    TNT("tnt", true, "TNT", "Whether TNT damages blocks and entities in the zone.",
            "TNT", "Si el TNT daña bloques y entidades en la zona."),
    OTHER_EXPLOSION("other_explosion", true, "Other Explosions", "Whether any other explosion damages blocks and entities in the zone.",
            "Otras explosiones", "Si cualquier otra explosión daña bloques y entidades en la zona."),
    MOB_DAMAGE("mob_damage", true, "Mob Damage", "Whether mobs can hurt players in the zone.",
            "Daño de mobs", "Si los mobs pueden dañar a los jugadores en la zona."),
    MOB_SPAWNING("mob_spawning", true, "Allow Mob Spawning", "Whether mobs can spawn in the zone. The spawn types it blocks are set in the common config.",
            "Permitir aparición de mobs", "Si los mobs pueden aparecer en la zona. Los tipos de aparición que bloquea se eligen en la configuración común."),
    /**
     * A List default makes the kind LIST. List.of() gives an unmodifiable list, so code that reads
     * defaultValue() must copy it before adding entries.
     */
    DENY_SPAWN("deny_spawn", List.of(), "Denied Spawns", "Entity types that can never spawn in the zone, one per line (minecraft:zombie).",
            "Apariciones prohibidas", "Tipos de entidad que nunca aparecen en la zona, uno por línea (minecraft:zombie)."),
    LIGHTNING("lightning", true, "Lightning", "If off, lightning in the zone is only visual: no fire and no damage.",
            "Rayos", "Si está desactivado, los rayos de la zona son solo visuales: sin fuego ni daño."),
    CROP_GROWTH("crop_growth", true, "Crop Growth", "Whether crops and saplings can grow in the zone.",
            "Crecimiento de cultivos", "Si los cultivos y los árboles jóvenes pueden crecer en la zona."),
    ENTRY("entry", true, "Allow Entry", "If off, players who are not members of the team cannot enter the zone.",
            "Permitir entrar", "Si está desactivado, los jugadores que no son del equipo no pueden entrar en la zona."),
    EXIT("exit", true, "Allow Exit", "If off, players who are not members of the team cannot leave the zone.",
            "Permitir salir", "Si está desactivado, los jugadores que no son del equipo no pueden salir de la zona."),
    /**
     * The & colour codes are stored as plain characters in the default text. Nothing in this enum
     * translates them into formatting.
     */
    ENTRY_DENY_MESSAGE("entry_deny_message", "&cYou cannot enter this area.", "Entry Denied Message", "Message shown when entering is denied.",
            "Mensaje de entrada denegada", "Mensaje que se muestra cuando se impide entrar."),
    EXIT_DENY_MESSAGE("exit_deny_message", "&cYou cannot leave this area.", "Exit Denied Message", "Message shown when leaving is denied.",
            "Mensaje de salida denegada", "Mensaje que se muestra cuando se impide salir."),
    GREETING("greeting", "", "Entry Message", "Chat message shown on entering. Use & for colors, {team} for the team name and {owner} for the owner name. Empty for none.",
            "Mensaje de entrada", "Mensaje de chat al entrar. Usa & para colores, {team} para el nombre del equipo y {owner} para el del dueño. Vacío no muestra nada."),
    /**
     * In the source, the doubled backslash stores a literal backslash followed by n, not a line
     * break. That is the same two-character separator the tooltip tells users to type between
     * title and subtitle.
     */
    GREETING_TITLE("greeting_title", "&lEntrando al rancho de\\n&b&l{owner}", "Entry Title", "Title shown on entering; a subtitle can follow after \\n. Empty for none.",
            "Título de entrada", "Título al entrar; puede llevar un subtítulo después de \\n. Vacío no muestra nada."),
    FAREWELL("farewell", "", "Exit Message", "Chat message shown on leaving. Use & for colors, {team} for the team name and {owner} for the owner name. Empty for none.",
            "Mensaje de salida", "Mensaje de chat al salir. Usa & para colores, {team} para el nombre del equipo y {owner} para el del dueño. Vacío no muestra nada."),
    FAREWELL_TITLE("farewell_title", "&lSaliendo del rancho de\\n&b&l{owner}", "Exit Title", "Title shown on leaving; a subtitle can follow after \\n. Empty for none.",
            "Título de salida", "Título al salir; puede llevar un subtítulo después de \\n. Vacío no muestra nada."),
    ENDERPEARL("enderpearl", true, "Allow Ender Pearls", "Whether ender pearls can be used to teleport into or inside the zone.",
            "Permitir perlas de ender", "Si se pueden usar perlas de ender para teletransportarse a la zona o dentro de ella."),
    CHORUS_FRUIT_TELEPORT("chorus_fruit_teleport", true, "Allow Chorus Fruit", "Whether chorus fruit can teleport players into or inside the zone.",
            "Permitir fruta de chorus", "Si la fruta de chorus puede teletransportar a la zona o dentro de ella."),
    ITEM_PICKUP("item_pickup", true, "Allow Item Pickup", "Whether players can pick up items in the zone.",
            "Permitir recoger ítems", "Si los jugadores pueden recoger ítems en la zona."),
    ITEM_DROP("item_drop", true, "Allow Item Drop", "Whether players can drop items in the zone.",
            "Permitir tirar ítems", "Si los jugadores pueden tirar ítems en la zona."),
    EXP_DROPS("exp_drops", true, "Experience Drops", "Whether killed mobs drop experience in the zone.",
            "Experiencia al morir", "Si los mobs sueltan experiencia al morir en la zona."),
    DENY_MESSAGE("deny_message", "&cYou cannot do that here.", "Denied Message", "Message shown to a player when an action is denied in the zone. Empty for none.",
            "Mensaje de acción denegada", "Mensaje que ve el jugador cuando se le impide una acción en la zona. Vacío no muestra nada."),
    INVINCIBLE("invincible", false, "Invincible", "If on, players take no damage in the zone.",
            "Invencible", "Si está activado, los jugadores no reciben daño en la zona."),
    FALL_DAMAGE("fall_damage", true, "Fall Damage", "Whether players take fall damage in the zone.",
            "Daño por caída", "Si los jugadores reciben daño por caída en la zona."),
    /**
     * Although the tooltip lists four modes, the flag is plain TEXT with no range, so any string
     * can be stored. The same holds for TIME_LOCK, even when its value is a tick count.
     */
    GAME_MODE("game_mode", "", "Game Mode", "Game mode (survival, creative, adventure, spectator) applied to players while they are in the zone. Empty for none.",
            "Modo de juego", "Modo de juego (survival, creative, adventure, spectator) que se aplica a los jugadores mientras están en la zona. Vacío no cambia nada."),
    TIME_LOCK("time_lock", "", "Time Lock", "Time of day players see while in the zone, in ticks (0 to 24000), or day, noon, night, midnight. Empty for none.",
            "Hora fija", "Hora del día que ven los jugadores en la zona, en ticks (0 a 24000), o day, noon, night, midnight. Vacío no cambia nada."),
    WEATHER_LOCK("weather_lock", "", "Weather Lock", "Weather players see while in the zone: clear or rain. Empty for none.",
            "Clima fijo", "Clima que ven los jugadores en la zona: clear o rain. Vacío no cambia nada."),
    NATURAL_HUNGER_DRAIN("natural_hunger_drain", true, "Natural Hunger Drain", "If off, players do not lose hunger in the zone.",
            "Hambre natural", "Si está desactivado, los jugadores no pierden hambre en la zona."),
    /**
     * From here the eight-argument constructor adds min and max. The int literals box to Integer,
     * so the kind is INT and the range is Integer 0 to Integer 3600.
     */
    HEAL_DELAY("heal_delay", 0, 0, 3600, "Heal Delay", "Seconds between heals in the zone. 0 disables healing.",
            "Cada cuánto curar", "Segundos entre curaciones en la zona. 0 desactiva la curación."),
    /**
     * The range is symmetric around zero because a negative amount damages instead of heals, for
     * example -4 against the -40 to 40 bounds.
     */
    HEAL_AMOUNT("heal_amount", 1, -40, 40, "Heal Amount", "Half hearts healed each time (damage if negative).",
            "Cantidad de curación", "Medios corazones que se curan cada vez (daño si es negativo)."),
    /**
     * The 0.0 literal boxes to Double. Double is none of the types the constructor's switch lists,
     * so it falls to the default branch and the kind becomes DOUBLE. The range bounds are Doubles
     * as well.
     */
    HEAL_MIN_HEALTH("heal_min_health", 0.0, 0.0, 1024.0, "Minimum Health", "Lowest health that a negative heal amount can bring players to.",
            "Vida mínima", "Vida mínima a la que puede dejar a los jugadores una curación negativa."),
    /**
     * The default of 20.0 lies inside the 0.0 to 1024.0 range. That range is only stored here; no
     * code in this enum enforces it.
     */
    HEAL_MAX_HEALTH("heal_max_health", 20.0, 0.0, 1024.0, "Maximum Health", "Highest health that healing can bring players to.",
            "Vida máxima", "Vida máxima a la que puede dejar a los jugadores la curación."),
    /**
     * An INT flag like HEAL_DELAY, with the same 0 to 3600 second range and the same default of 0.
     */
    FEED_DELAY("feed_delay", 0, 0, 3600, "Feed Delay", "Seconds between feedings in the zone. 0 disables feeding.",
            "Cada cuánto alimentar", "Segundos entre alimentaciones en la zona. 0 desactiva la alimentación."),
    FEED_AMOUNT("feed_amount", 1, -20, 20, "Feed Amount", "Food points restored each time (removed if negative).",
            "Cantidad de comida", "Puntos de comida que se reponen cada vez (se quitan si es negativo)."),
    /**
     * The four feed flags use Integer literals, so they are INT, unlike the heal health bounds,
     * which are DOUBLE.
     */
    FEED_MIN_HUNGER("feed_min_hunger", 0, 0, 20, "Minimum Hunger", "Lowest food level that a negative feed amount can bring players to.",
            "Hambre mínima", "Nivel de comida mínimo al que puede dejar a los jugadores una cantidad negativa."),
    /**
     * The default of 20 equals the upper bound of 20, so the default sits at the very top of the
     * allowed range.
     */
    FEED_MAX_HUNGER("feed_max_hunger", 20, 0, 20, "Maximum Hunger", "Highest food level that feeding can bring players to.",
            "Hambre máxima", "Nivel de comida máximo al que puede dejar a los jugadores la alimentación."),
    /**
     * A LIST flag like DENY_SPAWN, with an unmodifiable empty default.
     */
    BLOCKED_CMDS("blocked_cmds", List.of(), "Blocked Commands", "Commands players cannot use in the zone, one per line, without the slash.",
            "Comandos bloqueados", "Comandos que los jugadores no pueden usar en la zona, uno por línea y sin barra."),
    /**
     * The tooltip gives an empty list the meaning of no restriction. The default is that empty
     * list.
     */
    ALLOWED_CMDS("allowed_cmds", List.of(), "Allowed Commands", "If not empty, the only commands players can use in the zone, one per line, without the slash.",
            "Comandos permitidos", "Si no está vacío, los únicos comandos que los jugadores pueden usar en la zona, uno por línea y sin barra."),
    SEND_CHAT("send_chat", true, "Allow Chat", "Whether players can send chat messages from the zone.",
            "Permitir chat", "Si los jugadores pueden enviar mensajes de chat desde la zona."),
    /**
     * This semicolon ends the list of constants. Any constant added must come before it and must
     * call one of the two constructors below.
     */
    POTION_SPLASH("potion_splash", true, "Potion Splash", "Whether splash and lingering potions take effect in the zone.",
            "Pociones arrojadizas", "Si las pociones arrojadizas y persistentes hacen efecto en la zona.");

    /** The type of value a flag holds, taken from its default. */
    public enum Kind { STATE, TEXT, LIST, INT, DOUBLE }

    /**
     * The bare identifier. For example, "ride" becomes path "flag_ride" and translation key
     * "ftbteamsconfig.ultimatetweaks.flag_ride". Two constants with the same key would therefore
     * share both derived names.
     */
    private final String key;
    /**
     * Never passed in. It is derived once in the constructor from the class of defaultValue.
     */
    private final Kind kind;
    /**
     * Held as Object because each kind stores a different type. Callers must cast to Boolean,
     * String, List, Integer or Double according to kind.
     */
    private final Object defaultValue;
    /**
     * Null for every constant built through the six-argument constructor. Otherwise it is the
     * boxed lower bound, Integer or Double depending on the literal used.
     */
    private final Number min;
    /**
     * The upper bound. It is null exactly when min is null, because both come from the same
     * constructor argument pair.
     */
    private final Number max;
    /**
     * The English display name, returned by name(false).
     */
    private final String english;
    /**
     * The English tooltip, returned by tooltip(false).
     */
    private final String englishTooltip;
    /**
     * The Spanish display name, returned by name(true).
     */
    private final String spanish;
    /**
     * The Spanish tooltip, returned by tooltip(true).
     */
    private final String spanishTooltip;

    /**
     * Delegates with null min and max. Every constant using it has a Boolean, String or List
     * default, so no STATE, TEXT or LIST flag has a range.
     */
    ZoneFlagDef(String key, Object defaultValue, String english, String englishTooltip,
                String spanish, String spanishTooltip) {
        this(key, defaultValue, null, null, english, englishTooltip, spanish, spanishTooltip);
    }

    /**
     * Stores all arguments and derives kind. Each assignment is independent, so their order does
     * not matter.
     */
    ZoneFlagDef(String key, Object defaultValue, Number min, Number max, String english,
                String englishTooltip, String spanish, String spanishTooltip) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
        // Pattern matching on the default's runtime type. Because no case null is given, a null
        // default would make this switch throw NullPointerException. Any type not listed, such as
        // Long or Float, would fall to default and be labelled DOUBLE. For example, HEAL_DELAY's 0
        // is an Integer, so it is INT.
        this.kind = switch (defaultValue) {
            case Boolean ignored -> Kind.STATE;
            case String ignored -> Kind.TEXT;
            case List<?> ignored -> Kind.LIST;
            case Integer ignored -> Kind.INT;
            default -> Kind.DOUBLE;
        };
        this.english = english;
        this.englishTooltip = englishTooltip;
        this.spanish = spanish;
        this.spanishTooltip = spanishTooltip;
    }

    /** The flag's bare name, without the prefix. */
    public String key() { return key; }

    /** The flag's name with the "flag_" prefix. */
    public String path() { return "flag_" + key; }

    /**
     * Fixed at construction, so it always matches the runtime class of defaultValue() according to
     * the switch above.
     */
    public Kind kind() { return kind; }

    /**
     * Returns the stored object itself. For LIST flags that is the unmodifiable List.of()
     * instance, so callers must not mutate it.
     */
    public Object defaultValue() { return defaultValue; }

    /** The range a number flag allows, or null for flags declared without one. */
    public Number min() { return min; }

    /**
     * The upper bound, or null. When present, its boxed type matches min(): Integer for INT flags
     * and Double for DOUBLE flags.
     */
    public Number max() { return max; }

    /** The base translation key. */
    public String langKey() { return "ftbteamsconfig.ultimatetweaks." + path(); }

    /** The name a screen shows the flag under, in the player's language. */
    public String name(boolean spanishText) { return spanishText ? spanish : english; }

    /** The tooltip text for the flag, in the player's language. */
    public String tooltip(boolean spanishText) { return spanishText ? spanishTooltip : englishTooltip; }
}
