/*
 * Registers five sound events and creates the resource keys of two jukebox songs in the
 * ultimatetweaks namespace. Static initialisation runs in textual order, so SOUND_EVENTS exists
 * before the loop adds to it, and the keys are built afterwards.
 */
package dalvevio.ultimatetweaks.registry;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.JukeboxSong;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class SonidosReproducibles {

    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(Registries.SOUND_EVENT, "ultimatetweaks");

    static {
        // Sonidos propios, con su archivo en assets/ultimatetweaks/sounds.json
        for (String nombre : List.of("cajitafeli", "cajitafelizmccaco", "galaxysound",
                "luzverdeluzrojamakdonald", "the_avengers_theme_song")) {
            Identifier id = Identifier.fromNamespaceAndPath("ultimatetweaks", nombre);
            // Each event uses a variable range rather than a fixed one; the supplier runs only
            // when the registry event fires, and it captures this iteration's id.
            SOUND_EVENTS.register(nombre, () -> SoundEvent.createVariableRangeEvent(id));
        }
    }

    // Canciones de los discos, definidas en data/ultimatetweaks/jukebox_song
    public static final ResourceKey<JukeboxSong> DISC_MCCACAO_KEY = cancion("disc_mccacao");
    public static final ResourceKey<JukeboxSong> DISC_AVENGERS_KEY = cancion("disc_avengers");

    /**
     * Keys are only names; nothing here registers the song.
     */
    private static ResourceKey<JukeboxSong> cancion(String nombre) {
        return ResourceKey.create(Registries.JUKEBOX_SONG, Identifier.fromNamespaceAndPath("ultimatetweaks", nombre));
    }

    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
