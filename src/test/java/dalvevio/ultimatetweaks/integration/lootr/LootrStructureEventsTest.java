/*
 * Runs a server with the lootr mod and three structure rules from a datapack, builds chunks
 * holding structure pieces and containers, and checks which containers reach Lootr's ticker and
 * what loot table and contents they end with. The server, level and chunk counter are static and
 * shared by all tests, so each chunk gets a fresh x position, and each test that changes a config
 * value sets it back. scan clears the recorded hand-overs, loads chunks and ticks the server, and
 * the hand-over waits until the 20th tick.
 */
package dalvevio.ultimatetweaks.integration.lootr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import dalvevio.ultimatetweaks.config.TweaksCommonConfig;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ChunkEvent;

import noobanidus.mods.lootr.common.block.entity.BlockEntityTicker;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LootrStructureEventsTest {

    /**
     * Tables the rules assign: the arena rule names the igloo table, the tower rule the tower
     * table.
     */
    private static final ResourceKey<LootTable> IGLOO = ResourceKey.create(Registries.LOOT_TABLE, Identifier.parse("chests/igloo_chest"));
    private static final ResourceKey<LootTable> TOWER = ResourceKey.create(Registries.LOOT_TABLE, Identifier.parse("chests/tower"));
    /**
     * A block registered under the lootr chest id, backed by a plain randomizable container,
     * standing for a container Lootr already owns.
     */
    private static final Block LOOTR_CHEST = BuiltInRegistries.BLOCK.register(
            Identifier.parse("lootr:lootr_chest"), new Block(RandomizableContainerBlockEntity::new));

    private static MinecraftServer server;
    private static ServerLevel level;
    /**
     * Last chunk x handed out; chunk() advances it so no two calls, in any test, reuse a chunk
     * position.
     */
    private static int chunks;

    private static Structure structure(String name) {
        return level.registryAccess().lookupOrThrow(Registries.STRUCTURE).getOptional(Identifier.parse("mimod:" + name)).orElseThrow();
    }

    @BeforeAll
    static void startServer(@TempDir Path world) throws Exception {
        ModLoader.load(Dist.DEDICATED_SERVER, List.of("lootr"));
        Path rules = Files.createDirectories(world.resolve("datapacks/pack/data/mimod/ultimatetweaks/lootr_structures"));
        // The arena rule covers one structure directly and every structure in the mimod:mazmorras
        // tag.
        Files.writeString(rules.resolve("arena.json"),
                "{\"structures\": [\"mimod:arena\", \"#mimod:mazmorras\"], \"loot_table\": \"chests/igloo_chest\"}");
        Files.writeString(rules.resolve("broken.json"),
                "{\"structures\": [\"mimod:ruina\", \"mimod:Arena!\"], \"loot_table\": \"chests/tower\"}");
        // With replace_items false, a torre container that already holds items or a table keeps
        // them, as the second test checks.
        Files.writeString(rules.resolve("tower.json"),
                "{\"structures\": [\"mimod:torre\"], \"loot_table\": \"chests/tower\", \"replace_items\": false}");
        server = new MinecraftServer(world);
        level = server.overworld();
        var structures = level.registryAccess().lookupOrThrow(Registries.STRUCTURE);
        // The rules name these four structures and the tag; cripta is reached only through the tag
        // bound below.
        for (String name : List.of("arena", "cripta", "torre", "ruina")) {
            structures.register(Identifier.parse("mimod:" + name), new Structure());
        }
        structures.bindTag(TagKey.create(Registries.STRUCTURE, Identifier.parse("mimod:mazmorras")), structure("cripta"));
        server.start();
    }

    /** An unloaded chunk with a piece of the structure, if any, up to y 10, that starts there. */
    private static LevelChunk chunk(String structure) {
        return chunk(structure, 0);
    }

    /** The same, the structure starting {@code startOffset} chunks further, its piece reaching there. */
    private static LevelChunk chunk(String structure, int startOffset) {
        // Example: with chunks at 3 and startOffset 1, the chunk is at x 4, the box runs from
        // block x 64 to 95, the start sits in chunk 5, and chunks ends at 5, so the next chunk is
        // at x 6.
        LevelChunk chunk = new LevelChunk(level, new ChunkPos(++chunks, 0));
        if (structure != null) {
            // The piece covers y 0 to 10 and the whole chunk in z, so a container placed above y
            // 10 lies outside it.
            BoundingBox box = new BoundingBox(chunks * 16, 0, 0, (chunks + startOffset) * 16 + 15, 10, 15);
            level.structures.add(new StructureStart(structure(structure), new ChunkPos(chunks + startOffset, 0),
                    List.of(new StructurePiece(box))));
        }
        chunks += startOffset;
        return chunk;
    }

    private static RandomizableContainerBlockEntity place(LevelChunk chunk, Block block, int y,
            ResourceKey<LootTable> table, int diamonds) {
        // Centre of the chunk in x and z, so the block falls inside any piece chunk() builds for
        // it.
        BlockPos pos = new BlockPos(chunk.getPos().x() * 16 + 8, y, 8);
        level.setBlock(pos, block.defaultBlockState(), 3);
        var container = (RandomizableContainerBlockEntity) level.getBlockEntity(pos);
        container.setLootTable(table);
        // A count of 0 gives an empty stack, which is how the tests make an empty container.
        container.setItem(0, new ItemStack(Items.DIAMOND, diamonds));
        return container;
    }

    /** Loads the chunks, lets the ticks pass and gives what Lootr was handed. */
    private static Set<?> scan(int ticks, LevelChunk... loaded) {
        // Cleared first so the result holds only this call's hand-overs; a copy is returned
        // because the next scan clears the list again.
        BlockEntityTicker.ADDED.clear();
        for (LevelChunk chunk : loaded) {
            level.loadChunk(chunk);
        }
        for (int tick = 0; tick < ticks; tick++) {
            server.tick();
        }
        return Set.copyOf(BlockEntityTicker.ADDED);
    }

    @Test
    void structureChestGetsItsRuleTableAndGoesToLootrAfterTheDelay() {
        LevelChunk arena = chunk("arena");
        var chest = place(arena, Blocks.CHEST, 5, null, 3);
        // After 19 ticks nothing is handed over, the 20th tick hands the chest over, and a further
        // tick does not add it a second time.
        assertEquals(Set.of(), scan(19, arena));
        server.tick();
        assertEquals(List.of(chest), BlockEntityTicker.ADDED);
        server.tick();
        assertEquals(List.of(chest), BlockEntityTicker.ADDED);
        // The rule's table is set and the three diamonds are gone.
        assertEquals(IGLOO, chest.getLootTable());
        assertTrue(chest.isEmpty());
    }

    @Test
    void rulesThenForceAndScanAllDecideWhichContainersAreHandedOver() {
        LevelChunk tower = chunk("torre");
        var filled = place(tower, Blocks.CHEST, 1, null, 3);
        var empty = place(tower, Blocks.BARREL, 2, null, 0);
        var tabled = place(tower, Blocks.BARREL, 3, IGLOO, 0);
        // Only a reference to mimod:arena, which starts in the next chunk
        LevelChunk referenced = chunk("arena", 1);
        var inArena = place(referenced, Blocks.CHEST, 1, null, 3);
        LevelChunk crypt = chunk("cripta");
        var tagged = place(crypt, Blocks.CHEST, 1, null, 3);
        // At y 20 this chest is above the crypt piece, which ends at y 10.
        var outside = place(crypt, Blocks.CHEST, 20, null, 3);
        // The rule naming mimod:ruina also names a malformed id, so it is not loaded
        LevelChunk ruin = chunk("ruina");
        var barrel = place(ruin, Blocks.BARREL, 1, TOWER, 0);
        place(ruin, Blocks.CHEST, 2, null, 3);
        // No structure here, so the barrel can count only through its existing table.
        LevelChunk plain = chunk(null);
        var field = place(plain, Blocks.BARREL, 1, TOWER, 0);

        // Left out are the tower chest holding items, the chest above the crypt piece and the ruin
        // chest with neither table nor valid rule; the two barrels outside any loaded rule get in
        // through their tables.
        assertEquals(Set.of(empty, tabled, inArena, tagged, barrel, field),
                scan(20, tower, referenced, crypt, ruin, plain));
        assertFalse(filled.isEmpty());
        // Under the tower rule the empty barrel gets the tower table while the tabled barrel keeps
        // igloo; the arena and crypt chests get igloo.
        assertEquals(List.of(TOWER, IGLOO, IGLOO, IGLOO), Stream.of(empty, tabled, inArena, tagged)
                .map(RandomizableContainerBlockEntity::getLootTable).toList());
        assertTrue(tagged.isEmpty() && inArena.isEmpty());
        assertFalse(outside.isEmpty());

        // With forceStructureChests off, only rule-matched containers are handed over, so the two
        // barrels that merely had a table drop out.
        TweaksCommonConfig.SPEC.set("lootr.forceStructureChests", false);
        assertEquals(Set.of(empty, tabled, inArena, tagged), scan(20, tower, referenced, crypt, ruin, plain));

        TweaksCommonConfig.SPEC.set("lootr.forceStructureChests", true);
        // With scanAllChunks off, the chunk with no structure is skipped, while the ruin chunk,
        // holding a structure start, is still scanned.
        TweaksCommonConfig.SPEC.set("lootr.scanAllChunks", false);
        assertEquals(Set.of(barrel), scan(20, ruin, plain));
        // Both settings end at true again because the server is shared with the other tests.
        TweaksCommonConfig.SPEC.set("lootr.scanAllChunks", true);
    }

    @Test
    void lootrContainersDisabledConfigAndChunksUnloadedBeforeTheDelayAreLeftAlone() {
        LevelChunk arena = chunk("arena");
        // A container that is already the Lootr block is not handed over, even inside a matching
        // structure.
        var own = place(arena, LOOTR_CHEST, 1, null, 3);
        var chest = place(arena, Blocks.CHEST, 2, null, 3);
        // With the feature disabled nothing is handed over and the vanilla chest keeps its
        // diamonds.
        TweaksCommonConfig.SPEC.set("lootr.enabled", false);
        assertEquals(Set.of(), scan(20, arena));
        assertFalse(chest.isEmpty());

        TweaksCommonConfig.SPEC.set("lootr.enabled", true);
        // The chunk is loaded again with the feature back on, making the chest due once more.
        level.loadChunk(arena);
        // The client's copy unloading leaves it due
        NeoForge.EVENT_BUS.post(new ChunkEvent.Unload(new LevelChunk(new ClientLevel(Level.OVERWORLD, false), arena.getPos())));
        assertEquals(Set.of(chest), scan(20));
        assertFalse(own.isEmpty());

        // Unloading the server's own copy of the chunk before the 20 ticks pass cancels the
        // hand-over.
        level.loadChunk(arena);
        level.unloadChunk(arena.getPos());
        assertEquals(Set.of(), scan(20));
    }
}
