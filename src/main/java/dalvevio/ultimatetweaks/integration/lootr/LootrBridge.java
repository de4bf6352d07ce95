package dalvevio.ultimatetweaks.integration.lootr;

import java.lang.reflect.Method;

import dalvevio.ultimatetweaks.UltimateTweaks;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Avisa a Lootr por reflexion: sin importar sus clases el jar no se compila
 * contra Lootr y funciona lo mismo si no esta instalado.
 */
public final class LootrBridge {

    private static final String TICKER = "noobanidus.mods.lootr.common.block.entity.BlockEntityTicker";

    private static Method isValid;
    private static Method add;
    private static boolean resolved;

    private LootrBridge() {}

    /** Resuelve los metodos una sola vez; si faltan lo deja en el log y no los usa. */
    private static void resolve() {
        if (resolved) {
            return;
        }
        resolved = true;
        try {
            Class<?> ticker = Class.forName(TICKER);
            isValid = ticker.getMethod("isValidEntityFull", BlockEntity.class);
            add = ticker.getMethod("addEntity", BlockEntity.class, Level.class, ChunkPos.class);
        } catch (ReflectiveOperationException e) {
            UltimateTweaks.LOGGER.warn("Lootr: no se encontro el aviso de conversion, "
                    + "solo se usaran las reglas por estructura: {}", e.toString());
        }
    }

    /** Si el bloque es el contenedor de Lootr de verdad (no un candidato). */
    public static boolean isAlreadyLootr(BlockEntity entity) {
        return "lootr".equals(BuiltInRegistries.BLOCK.getKey(entity.getBlockState().getBlock()).getNamespace());
    }

    /** Pasa el contenedor a Lootr. Devuelve si lo tomo. */
    public static boolean queue(BlockEntity entity, Level level, ChunkPos chunk) {
        resolve();
        if (isValid == null || add == null) {
            return false;
        }
        try {
            if (!(boolean) isValid.invoke(null, entity)) {
                return false;
            }
            add.invoke(null, entity, level, chunk);
            return true;
        } catch (ReflectiveOperationException e) {
            UltimateTweaks.LOGGER.warn("Lootr: no se pudo avisar de un contenedor: {}", e.toString());
            return false;
        }
    }
}
