// Stand-in for Minecraft's StructureManager: finds a level's structures at a position.
package net.minecraft.world.level;

import java.util.Map;

import it.unimi.dsi.fastutil.longs.LongSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class StructureManager {
    private final Level level;

    public StructureManager(Level level) {
        this.level = level;
    }

    // The structures the chunk at the position references, each with the chunks they start in.
    public Map<Structure, LongSet> getAllStructuresAt(BlockPos pos) {
        return new LevelChunk(level, new ChunkPos(pos)).getAllReferences();
    }

    // The start of the structure with a piece holding the position, else INVALID_START.
    public StructureStart getStructureWithPieceAt(BlockPos pos, Structure structure) {
        for (StructureStart start : level.structures) {
            if (start.getStructure() == structure
                    && start.getPieces().stream().anyMatch(piece -> piece.getBoundingBox().isInside(pos))) {
                return start;
            }
        }
        return StructureStart.INVALID_START;
    }
}
