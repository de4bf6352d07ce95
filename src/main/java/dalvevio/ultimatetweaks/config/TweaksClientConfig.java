/*
 * Builds the client-only NeoForge config tree in one static initializer. A single builder defines
 * two top-level toggles, then a discord section with nested status and manual subsections, then a
 * hearts section, and calls build() only after every push has been matched by a pop. Each public
 * static field is the handle for one value and is assigned in the same block as SPEC. Once the
 * class is initialized, every handle exists. The fields are exposed directly, with no load check
 * around their reads.
 */
package dalvevio.ultimatetweaks.config;

import java.util.Arrays;
import java.util.List;

import dalvevio.ultimatetweaks.client.discord.PresenceSettings;

import net.neoforged.neoforge.common.ModConfigSpec;

/** Configuración solo del cliente. */
public class TweaksClientConfig {

    /**
     * Assigned last because build() takes a snapshot of everything defined on the builder so far.
     * Any value defined after it would not be part of the spec.
     */
    public static final ModConfigSpec SPEC;

    /** Valores de "discord.source": de dónde sale la información del pack. */
    public static final String SOURCE_CURSEFORGE = "curseforge";
    /**
     * Both constants also serve as the default and the full allowed list for discord.source in
     * defineInList, so any other string fails validation for that key.
     */
    public static final String SOURCE_MANUAL = "manual";

    // --- Botón de la papelera en los inventarios ---
    public static final ModConfigSpec.BooleanValue TRASH_CAN_BUTTON;

    /**
     * Defined before any push, so it sits at the root of the file next to trashCanButton rather
     * than inside a section.
     */
    public static final ModConfigSpec.BooleanValue FTB_TEAMS_OFFLINE_FIX;

    // --- Discord Rich Presence ---
    public static final ModConfigSpec.BooleanValue DISCORD_ENABLED;
    public static final ModConfigSpec.ConfigValue<String> DISCORD_APPLICATION_ID;
    public static final ModConfigSpec.ConfigValue<String> DISCORD_SOURCE;
    /**
     * A template string whose braced variables, listed in the discord section comment, are filled
     * in elsewhere. Its default combines three of them into one line.
     */
    public static final ModConfigSpec.ConfigValue<String> DISCORD_DETAILS;
    /** Textos de la segunda línea, probados en orden; se usa el primero cuyas variables tengan datos. */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> DISCORD_STATES;
    /** 0 = fijo en la primera línea que tenga datos; >0 = rota entre las que tengan. */
    public static final ModConfigSpec.IntValue DISCORD_ROTATION_SECONDS;
    /** Vacío = el logo del mod; si no, un nombre de asset de la app o una URL https. */
    public static final ModConfigSpec.ConfigValue<String> DISCORD_LARGE_IMAGE;
    /**
     * Uses the same brace variables as details. The default pairs the pack name with the Minecraft
     * version.
     */
    public static final ModConfigSpec.ConfigValue<String> DISCORD_LARGE_IMAGE_TEXT;
    /** Imagen pequeña: asset de la app o URL https; vacío = icono de la dimensión. */
    public static final ModConfigSpec.ConfigValue<String> DISCORD_SMALL_IMAGE;
    /** Muestra el tiempo transcurrido desde que se abrió el juego. */
    public static final ModConfigSpec.BooleanValue DISCORD_SHOW_ELAPSED;
    /** Botón hacia la página del pack, si se conoce su URL. */
    public static final ModConfigSpec.BooleanValue DISCORD_CURSEFORGE_BUTTON;
    /** Caracteres que caben en una línea de la tarjeta. El popout es estrecho: ~26, no más. */
    public static final ModConfigSpec.IntValue DISCORD_MAX_LINE_LENGTH;
    /** Vacío = sin botón de invitación. */
    public static final ModConfigSpec.ConfigValue<String> DISCORD_INVITE_URL;
    /**
     * These four texts are the candidates for the {status} variable, one per game phase. Two of
     * them themselves contain {dimension}.
     */
    public static final ModConfigSpec.ConfigValue<String> DISCORD_STATUS_STARTING;
    public static final ModConfigSpec.ConfigValue<String> DISCORD_STATUS_MENU;
    public static final ModConfigSpec.ConfigValue<String> DISCORD_STATUS_SINGLEPLAYER;
    public static final ModConfigSpec.ConfigValue<String> DISCORD_STATUS_MULTIPLAYER;
    /**
     * The spec text says these four manual values, when non-empty, take precedence over data read
     * from CurseForge, and are the only source when source is manual.
     */
    public static final ModConfigSpec.ConfigValue<String> DISCORD_MANUAL_NAME;
    public static final ModConfigSpec.ConfigValue<String> DISCORD_MANUAL_VERSION;
    public static final ModConfigSpec.ConfigValue<String> DISCORD_MANUAL_AUTHOR;
    public static final ModConfigSpec.ConfigValue<String> DISCORD_MANUAL_URL;

    // --- Barra de vida con una fila visible ---
    public static final ModConfigSpec.BooleanValue HEARTS_ENABLED;
    /**
     * Limited to 1..100000 with a default of 20. The spec text says that at or below this maximum
     * health the vanilla bar is shown.
     */
    public static final ModConfigSpec.IntValue HEARTS_THRESHOLD;
    /**
     * One #RRGGBB string per 20-health layer, cycling when the list runs out. With the eight
     * defaults, the ninth layer reuses the first colour, #FF1313.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> HEARTS_COLORS;

    static {
        // comment() attaches to the next define or push only. Each push opens a named section that
        // stays open until the matching pop, so the order of pushes and pops decides every key's
        // path.
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();

        TRASH_CAN_BUTTON = b
                .comment(
                        "Boton de la papelera en la esquina de los inventarios.",
                        "Solo se usa si FTB Library no esta instalado: con FTB Library el boton va en su barra lateral.",
                        "Si otro mod ya aporta una papelera, este boton no se muestra.")
                .define("trashCanButton", true);

        FTB_TEAMS_OFFLINE_FIX = b
                .comment(
                        "Hace que FTB Teams funcione en servidores con online-mode=false (jugadores no premium).",
                        "FTB Teams busca al jugador con el UUID de su cuenta, que en modo offline no coincide con el que",
                        "le da el servidor, y entonces los equipos, las partys y las invitaciones no funcionan.",
                        "Con true usa el UUID que recibe del servidor. Solo hace algo si FTB Teams esta instalado.")
                .define("ftbTeamsOfflineFix", true);

        // The comment here documents the discord section itself. All defines up to the pop for
        // discord get keys prefixed with discord.
        b.comment(
                        "Discord Rich Presence.",
                        "Variables en los textos: {pack} {version} {author} {mods} {status} {dimension} {minecraft}.")
                .push("discord");

        // Shares the name enabled with hearts.enabled. The two keys stay distinct only because
        // they sit under different pushed sections.
        DISCORD_ENABLED = b
                .comment("Muestra el juego en Discord.")
                .define("enabled", true);

        DISCORD_APPLICATION_ID = b
                .comment(
                        "Application ID de la aplicacion de Discord (discord.com/developers).",
                        "Es el que da el nombre y las imagenes subidas. Vacio usa el del mod.")
                .define("applicationId", "YOUR_DISCORD_APPLICATION_ID");

        // defineInList stores curseforge by default and accepts only the two constants.
        DISCORD_SOURCE = b
                .comment(
                        "De donde sale la informacion del pack.",
                        "curseforge: lee minecraftinstance.json de la instancia de la app de CurseForge.",
                        "manual: usa solo los valores de la seccion manual.")
                .defineInList("source", SOURCE_CURSEFORGE, Arrays.asList(SOURCE_CURSEFORGE, SOURCE_MANUAL));

        DISCORD_DETAILS = b
                .comment("Primera linea de la presencia. Vacio usa el valor por defecto.")
                .define("details", "{mods} Mods, {minecraft}, {version}");

        // defineListAllowEmpty accepts an empty list. The supplier gives the value of a newly
        // added entry, here an empty string, and the validator checks only that each element is a
        // String, not its variables.
        DISCORD_STATES = b
                .comment(
                        "Segunda linea de la presencia. Se muestra el primer texto que tenga datos;",
                        "si rotationSeconds es mayor que 0 se muestran de uno en uno, en este orden.",
                        "{quests} muestra el progreso de FTB Quests si esta instalado; si no, se omite.")
                .defineListAllowEmpty(
                        "states", PresenceSettings.DEFAULT_STATES, () -> "", v -> v instanceof String);

        // Bounded to 0..120 seconds. The default of 0 keeps the first text with data on screen and
        // never rotates.
        DISCORD_ROTATION_SECONDS = b
                .comment(
                        "Segundos que se muestra cada texto de states, uno tras otro.",
                        "0 no rota: muestra siempre el primero que tenga datos.")
                .defineInRange("rotationSeconds", 0, 0, 120);

        // Empty by default, which the spec text maps to the mod logo. The special value pack
        // selects the pack image.
        DISCORD_LARGE_IMAGE = b.comment(
                        "Imagen grande: nombre de un asset subido a la aplicacion o una URL https.",
                        "Vacio usa el logo del mod. \"pack\" usa la imagen del pack en CurseForge.")
                .define("largeImage", "");

        DISCORD_SMALL_IMAGE = b.comment(
                        "Imagen pequena: nombre de un asset subido a la aplicacion o una URL https.",
                        "Vacio usa el icono de la dimension (overworld, nether, end, other) si existe como asset",
                        "de la aplicacion o en el repositorio; si no, no muestra imagen pequena.")
                .define("smallImage", "");

        DISCORD_LARGE_IMAGE_TEXT = b
                .comment("Texto al pasar el cursor sobre la imagen grande.")
                .define("largeImageText", "{pack} - Minecraft {minecraft}");

        DISCORD_SHOW_ELAPSED = b
                .comment("Muestra el tiempo transcurrido desde que se abrio el juego.")
                .define("showElapsedTime", true);

        DISCORD_CURSEFORGE_BUTTON = b
                .comment("Boton hacia la pagina del pack en CurseForge, si se conoce su URL.")
                .define("curseforgeButton", true);

        // Limited to 10..128 characters with a default of 26, the width the spec text gives for
        // the narrow popout.
        DISCORD_MAX_LINE_LENGTH = b
                .comment(
                        "Caracteres que caben en una linea de la tarjeta (unos 26 en el popout estrecho).",
                        "Si un texto es mas largo se usa la variante mas completa que si entre.")
                .defineInRange("maxLineLength", 26, 10, 128);

        DISCORD_INVITE_URL = b
                .comment("URL de invitacion a Discord para un segundo boton. Vacio no lo muestra.")
                .define("inviteUrl", "");

        // Opens status inside discord, so its keys become discord.status.*. These four defines
        // carry no comment of their own.
        b.comment("Textos de {status}.").push("status");
        DISCORD_STATUS_STARTING = b.define("starting", "Starting Minecraft");
        DISCORD_STATUS_MENU = b.define("menu", "Main Menu");
        DISCORD_STATUS_SINGLEPLAYER = b.define("singleplayer", "Dimension: {dimension}");
        DISCORD_STATUS_MULTIPLAYER = b.define("multiplayer", "Dimension: {dimension}");
        // Closes status only, so the following push of manual is again a direct child of discord.
        b.pop(); // status

        b.comment(
                        "Valores manuales. Si no estan vacios mandan sobre lo que lea de CurseForge;",
                        "si source es manual se usan solo estos.")
                .push("manual");
        DISCORD_MANUAL_NAME = b
                .comment("Nombre del pack que se muestra como titulo.")
                .define("packName", "");
        DISCORD_MANUAL_VERSION = b.define("packVersion", "");
        DISCORD_MANUAL_AUTHOR = b.define("packAuthor", "");
        DISCORD_MANUAL_URL = b
                .comment("Enlace de la pagina del pack, usado por el boton de CurseForge.")
                .define("packUrl", "");
        // Closes manual; the next pop closes discord. Dropping either one would nest the hearts
        // section inside discord.
        b.pop(); // manual

        b.pop(); // discord

        // Pushed after discord is fully closed, so hearts sits at the root.
        b.comment(
                        "Barra de vida con una sola fila de corazones.",
                        "Con mas de 20 de vida maxima, en vez de apilar filas de corazones una encima de otra,",
                        "se muestra una sola fila y cada capa de 20 de vida tiene su color.")
                .push("hearts");

        HEARTS_ENABLED = b
                .comment("false deja la barra de vida de vanilla.")
                .define("enabled", true);

        HEARTS_THRESHOLD = b
                .comment("Vida maxima a partir de la cual se usa la fila unica. Con menos o igual se ve la barra de vanilla.")
                .defineInRange("threshold", 20, 1, 100000);

        // The new-entry supplier is #FF1313, the first default colour. The validator checks only
        // the String type, not the #RRGGBB format.
        HEARTS_COLORS = b
                .comment("Color de cada capa de 20 de vida, en formato #RRGGBB. Al acabarse la lista vuelve a empezar.")
                .defineListAllowEmpty(
                        "colors",
                        List.of(
                                "#FF1313", "#A80F0F", "#FFC93C", "#77DD4F",
                                "#12A33F", "#2AA3B8", "#6A1FC4", "#E040E8"),
                        () -> "#FF1313", v -> v instanceof String);

        b.pop(); // hearts

        SPEC = b.build();
    }

    /**
     * Private so the class serves only as a holder of static handles and is never instantiated.
     */
    private TweaksClientConfig() {}
}
