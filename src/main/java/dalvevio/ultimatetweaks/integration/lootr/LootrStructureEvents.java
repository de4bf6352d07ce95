package dalvevio.ultimatetweaks.integration.lootr;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import dalvevio.ultimatetweaks.UltimateTweaks;
import dalvevio.ultimatetweaks.config.TweaksCommonConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddServerReloadListenersEvent;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Pasa a Lootr los contenedores de los chunks que se cargan. Tras delayTicks cada contenedor
 * toma la regla de la estructura que lo contiene; con forceStructureChests tambien pasan los
 * que ya traen tabla de botin aunque ninguna regla los nombre.
 */
public final class LootrStructureEvents {

    /** Chunks cargados que esperan su revision, con el tick de juego en que toca, por dimension. */
    private static final Map<ResourceKey<Level>, Map<ChunkPos, Long>> PENDIENTES = new HashMap<>();

    private LootrStructureEvents() {}

    /** Engancha las reglas, la carga y descarga de chunks y el tick de los niveles del servidor. */
    public static void register() {
        NeoForge.EVENT_BUS.addListener(AddServerReloadListenersEvent.class, event -> event.addListener(
                Identifier.fromNamespaceAndPath(UltimateTweaks.MOD_ID, "lootr_structures"), new LootrStructureRules()));
        NeoForge.EVENT_BUS.addListener(ChunkEvent.Load.class, LootrStructureEvents::onChunkLoad);
        NeoForge.EVENT_BUS.addListener(ChunkEvent.Unload.class, LootrStructureEvents::onChunkUnload);
        NeoForge.EVENT_BUS.addListener(LevelTickEvent.Post.class, LootrStructureEvents::onLevelTick);
    }

    private static void onChunkLoad(ChunkEvent.Load event) {
        if (!(event.getLevel() instanceof ServerLevel level) || !TweaksCommonConfig.lootrEnabled()) {
            return;
        }
        LevelChunk chunk = event.getChunk();
        if (chunk.getAllStarts().isEmpty() && !TweaksCommonConfig.lootrScanAllChunks()) {
            return;
        }
        PENDIENTES.computeIfAbsent(level.dimension(), ignored -> new HashMap<>())
                .put(chunk.getPos(), level.getGameTime() + TweaksCommonConfig.lootrDelayTicks());
    }

    /** Un chunk del servidor que se descarga antes de su revision ya no se revisa. */
    private static void onChunkUnload(ChunkEvent.Unload event) {
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        Map<ChunkPos, Long> pendientes = PENDIENTES.get(level.dimension());
        if (pendientes != null) {
            pendientes.remove(event.getChunk().getPos());
        }
    }

    private static void onLevelTick(LevelTickEvent.Post event) {
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        Map<ChunkPos, Long> pendientes = PENDIENTES.get(level.dimension());
        if (pendientes == null) {
            return;
        }
        Iterator<Map.Entry<ChunkPos, Long>> iterator = pendientes.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<ChunkPos, Long> entrada = iterator.next();
            if (entrada.getValue() > level.getGameTime()) {
                continue;
            }
            iterator.remove();
            ChunkPos pos = entrada.getKey();
            if (level.hasChunk(pos.x(), pos.z())) {
                revisar(level, level.getChunk(pos.x(), pos.z()));
            }
        }
    }

    /** Aplica las reglas a los contenedores del chunk y pasa a Lootr los que tienen tabla. */
    private static void revisar(ServerLevel level, LevelChunk chunk) {
        Registry<Structure> estructuras = level.registryAccess().lookupOrThrow(Registries.STRUCTURE);
        for (BlockEntity entity : chunk.getBlockEntities().values()) {
            if (!(entity instanceof RandomizableContainerBlockEntity contenedor) || LootrBridge.isAlreadyLootr(entity)) {
                continue;
            }
            LootrStructureRules.Rule regla = reglaPara(estructuras, chunk, entity.getBlockPos());
            if (regla != null) {
                if (regla.replaceItems()) {
                    contenedor.clearContent();
                    contenedor.setLootTable(regla.lootTable());
                } else if (contenedor.isEmpty() && contenedor.getLootTable() == null) {
                    contenedor.setLootTable(regla.lootTable());
                }
            }
            if (contenedor.getLootTable() == null || regla == null && !TweaksCommonConfig.lootrForceTabledChests()) {
                continue;
            }
            if (LootrBridge.queue(entity, level, chunk.getPos()) && TweaksCommonConfig.lootrLogConversions()) {
                UltimateTweaks.LOGGER.info("Lootr: contenedor en {} ({}) con tabla {}", entity.getBlockPos(),
                        BuiltInRegistries.BLOCK.getKey(entity.getBlockState().getBlock()),
                        contenedor.getLootTable().identifier());
            }
        }
    }

    /** La regla de la primera estructura con una pieza que contiene la posicion, o null. */
    @Nullable
    private static LootrStructureRules.Rule reglaPara(Registry<Structure> estructuras, LevelChunk chunk, BlockPos pos) {
        for (Map.Entry<Structure, StructureStart> entrada : chunk.getAllStarts().entrySet()) {
            if (entrada.getValue().pieces().stream().anyMatch(pieza -> pieza.isInside(pos))) {
                LootrStructureRules.Rule regla = LootrStructureRules.find(estructuras, entrada.getKey());
                if (regla != null) {
                    return regla;
                }
            }
        }
        return null;
    }
}
