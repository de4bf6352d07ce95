// Stand-in for Minecraft's LevelChunk: a loaded chunk, its block entities and the structures it references.
package net.minecraft.world.level.chunk;

import java.util.LinkedHashMap;
import java.util.Map;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class LevelChunk {
    private final Level level;
    private final ChunkPos pos;

    public LevelChunk(Level level, ChunkPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public ChunkPos getPos() {
        return pos;
    }

    public Level getLevel() {
        return level;
    }

    // The structures with a piece in this chunk, each with the chunks they start in.
    public Map<Structure, LongSet> getAllReferences() {
        // Built anew on each call from the level's structure starts, unlike Minecraft, where the
        // chunk returns the references it stores.
        Map<Structure, LongSet> references = new LinkedHashMap<>();
        for (StructureStart start : level.structures) {
            if (start.getPieces().stream().anyMatch(piece -> piece.getBoundingBox()
                    .intersects(pos.x() * 16, pos.z() * 16, pos.x() * 16 + 15, pos.z() * 16 + 15))) {
                references.computeIfAbsent(start.getStructure(), structure -> new LongOpenHashSet())
                        .add(start.getChunkPos().pack());
            }
        }
        return references;
    }

    public Map<BlockPos, BlockEntity> getBlockEntities() {
        // A fresh filtered copy of the level's block entities, not the chunk's own live map as in
        // Minecraft.
        Map<BlockPos, BlockEntity> inChunk = new LinkedHashMap<>();
        level.blockEntities().forEach((pos, entity) -> {
            if (new ChunkPos(pos).equals(this.pos)) inChunk.put(pos, entity);
        });
        return inChunk;
    }
}
