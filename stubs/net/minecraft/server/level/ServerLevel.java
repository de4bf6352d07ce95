// Stand-in for Minecraft's ServerLevel: a level of the server, with its chunks, clock and recipes.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.clock.ServerClockManager;
import net.minecraft.world.clock.WorldClock;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.dimension.DimensionType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ChunkEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionType dimensionType;
    private final ServerClockManager clockManager;
    private final Map<ChunkPos, LevelChunk> chunks = new HashMap<>();
    private final StructureManager structureManager = new StructureManager(this);

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension);
        this.server = server;
        Holder<WorldClock> clock = new Holder<>(null, new WorldClock());
        this.dimensionType = new DimensionType(Optional.of(clock));
        this.clockManager = new ServerClockManager(clock);
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    public ServerLevel getLevel() {
        return this;
    }

    public RecipeManager recipeAccess() {
        return server.getRecipeManager();
    }

    public RegistryAccess registryAccess() {
        return server.registryAccess();
    }

    public DimensionType dimensionType() {
        return dimensionType;
    }

    public ServerClockManager clockManager() {
        return clockManager;
    }

    public StructureManager structureManager() {
        return structureManager;
    }

    public LevelChunk getChunk(int x, int z) {
        // Gives null for a chunk not loaded, where Minecraft loads or generates it.
        return chunks.get(new ChunkPos(x, z));
    }

    public boolean hasChunk(int x, int z) {
        return chunks.containsKey(new ChunkPos(x, z));
    }

    // Loads a chunk made beforehand (with its structures) and posts its load event.
    public LevelChunk loadChunk(LevelChunk chunk) {
        chunks.put(chunk.getPos(), chunk);
        NeoForge.EVENT_BUS.post(new ChunkEvent.Load(chunk));
        return chunk;
    }

    public void unloadChunk(ChunkPos pos) {
        LevelChunk chunk = chunks.remove(pos);
        if (chunk != null) NeoForge.EVENT_BUS.post(new ChunkEvent.Unload(chunk));
    }
}
