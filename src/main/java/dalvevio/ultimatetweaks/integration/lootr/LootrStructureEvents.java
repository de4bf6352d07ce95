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
    private static final Map<ResourceKey<Level>, Map<ChunkPos, Long>> PENDING = new HashMap<>();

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
        if (chunk.getAllReferences().isEmpty() && !TweaksCommonConfig.lootrScanAllChunks()) {
            return;
        }
        PENDING.computeIfAbsent(level.dimension(), ignored -> new HashMap<>())
                .put(chunk.getPos(), level.getGameTime() + TweaksCommonConfig.lootrDelayTicks());
    }

    /** Un chunk del servidor que se descarga antes de su revision ya no se revisa. */
    private static void onChunkUnload(ChunkEvent.Unload event) {
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        Map<ChunkPos, Long> pending = PENDING.get(level.dimension());
        if (pending != null) {
            pending.remove(event.getChunk().getPos());
        }
    }

    private static void onLevelTick(LevelTickEvent.Post event) {
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        Map<ChunkPos, Long> pending = PENDING.get(level.dimension());
        if (pending == null) {
            return;
        }
        Iterator<Map.Entry<ChunkPos, Long>> iterator = pending.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<ChunkPos, Long> entry = iterator.next();
            if (entry.getValue() > level.getGameTime()) {
                continue;
            }
            iterator.remove();
            ChunkPos pos = entry.getKey();
            if (level.hasChunk(pos.x(), pos.z())) {
                scan(level, level.getChunk(pos.x(), pos.z()));
            }
        }
    }

    /** Aplica las reglas a los contenedores del chunk y pasa a Lootr los que tienen tabla. */
    private static void scan(ServerLevel level, LevelChunk chunk) {
        Registry<Structure> structures = level.registryAccess().lookupOrThrow(Registries.STRUCTURE);
        for (BlockEntity entity : chunk.getBlockEntities().values()) {
            if (!(entity instanceof RandomizableContainerBlockEntity container) || LootrBridge.isAlreadyLootr(entity)) {
                continue;
            }
            LootrStructureRules.Rule rule = ruleFor(level, structures, entity.getBlockPos());
            if (rule != null) {
                if (rule.replaceItems()) {
                    container.clearContent();
                    container.setLootTable(rule.lootTable());
                } else if (container.getLootTable() == null && container.isEmpty()) {
                    // La tabla primero: isEmpty() abre la tabla pendiente y tira el botin
                    container.setLootTable(rule.lootTable());
                }
            }
            if (container.getLootTable() == null || rule == null && !TweaksCommonConfig.lootrForceTabledChests()) {
                continue;
            }
            if (LootrBridge.queue(entity, level, chunk.getPos()) && TweaksCommonConfig.lootrLogConversions()) {
                UltimateTweaks.LOGGER.info("Lootr: contenedor en {} ({}) con tabla {}", entity.getBlockPos(),
                        BuiltInRegistries.BLOCK.getKey(entity.getBlockState().getBlock()),
                        container.getLootTable().identifier());
            }
        }
    }

    /** La regla de la primera estructura con una pieza que contiene la posicion, o null. */
    @Nullable
    private static LootrStructureRules.Rule ruleFor(ServerLevel level, Registry<Structure> structures, BlockPos pos) {
        for (Structure structure : level.structureManager().getAllStructuresAt(pos).keySet()) {
            if (level.structureManager().getStructureWithPieceAt(pos, structure).isValid()) {
                return LootrStructureRules.find(structures, structure);
            }
        }
        return null;
    }
}
