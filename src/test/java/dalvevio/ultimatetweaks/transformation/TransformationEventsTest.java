/*
 * Runs the transformation recipes in a live world. Each test starts a fresh server from
 * TransformationDatapack, places item entities in water, lava or air with drop, advances whole
 * server ticks with tick, and adds up the resulting items over all entities with count. The tests
 * cover item-in-fluid crafting and its progress, fluid conversion by catalysts, burning, and item
 * and block explosions sent through the detonate event. They also check that recipes reach the
 * client and are cleared on disconnect.
 */
package dalvevio.ultimatetweaks.transformation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import dalvevio.ultimatetweaks.client.transformation.TransformationClientRecipes;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ExplosionEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TransformationEventsTest {
    private static final BlockPos POOL = new BlockPos(0, 64, 0);
    /**
     * Key in an item entity's persistent data that holds its in-fluid progress, in ticks.
     */
    private static final String TICKS = "ultimatetweaks_transformation_ticks";
    private ServerLevel level;

    @BeforeEach
    void start(@TempDir Path world) throws Exception {
        // Runs before every test with a new temporary folder, so no blocks, entities or progress
        // carry over between tests.
        level = TransformationDatapack.start(world).overworld();
    }

    private ItemEntity drop(BlockPos pos, Block fluid, Item item, int count) {
        // The fluid block is set first, so the entity spawns already inside it.
        level.setBlock(pos, fluid.defaultBlockState(), 3);
        // Centred in the block and 0.2 above its floor, so the entity lies within that block
        // space.
        ItemEntity entity = new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.2, pos.getZ() + 0.5, new ItemStack(item, count));
        level.addFreshEntity(entity);
        return entity;
    }

    private int count(Item item) {
        // Sums the counts of every item entity holding this item, so several stacks and new
        // results add up.
        return level.getAllEntities().stream().mapToInt(e -> e instanceof ItemEntity stack && stack.getItem().is(item) ? stack.getItem().getCount() : 0).sum();
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) level.getServer().tick();
    }

    @Test
    void ironDroppedIntoWaterTurnsToGoldAndTheRecipesReachTheClient() {
        level.getServer().addPlayer(level, 0, 64, 0);
        // Seven of the eight recipe files: test:bad, with no results and a chance of 1.5, is not
        // sent.
        assertEquals(7, TransformationClientRecipes.recipes().size(), "the bad recipe left out");

        ItemEntity iron = drop(POOL, Blocks.WATER, Items.IRON_INGOT, 2);
        tick(35);
        // Iron takes 40 ticks, so 35 ticks in water leave 35 ticks of progress stored.
        assertEquals(35, iron.getPersistentData().getIntOr(TICKS, 0), "progress kept on the item");
        tick(5);
        // Five more ticks reach 40, and two ingots make one gold ingot.
        assertEquals(1, count(Items.GOLD_INGOT));

        Minecraft.getInstance().disconnect();
        // Disconnecting empties the client's recipe list.
        assertTrue(TransformationClientRecipes.recipes().isEmpty());
    }

    @Test
    void itemsInFluidCraftWholeStacksLoseProgressOutsideAndMayUseUpTheSource() {
        ItemEntity iron = drop(POOL, Blocks.WATER, Items.IRON_INGOT, 7);
        tick(30);
        // x = 5.5 is outside the water block at POOL.
        iron.setPos(5.5, 64.2, 0.5);
        tick(5);
        assertFalse(iron.getPersistentData().contains(TICKS), "progress reset out of the fluid");
        iron.setPos(0.5, 64.2, 0.5);
        tick(40);
        // The whole stack crafts at once: 7 ingots at 2 per craft give 3 gold after one full
        // 40-tick run, and the 30 earlier ticks are lost.
        assertEquals(3, count(Items.GOLD_INGOT));
        assertEquals(1, iron.getItem().getCount());

        drop(new BlockPos(3, 64, 0), Blocks.WATER, Items.COPPER_INGOT, 4);
        tick(20);
        assertTrue(level.getBlockState(new BlockPos(3, 64, 0)).is(Blocks.AIR), "consume_fluid_chance 1 removes the source");
        // Copper uses one ingot per craft. With chance 1 the first craft removes the water source,
        // so the other 3 ingots stay copper.
        assertEquals("1 3", count(Items.EMERALD) + " " + count(Items.COPPER_INGOT), "no more crafts once the fluid is used up");
    }

    @Test
    void fluidTurnsOnlyWhenEveryCatalystLiesInTheSource() {
        drop(POOL, Blocks.WATER, Items.REDSTONE, 1);
        drop(POOL, Blocks.WATER, Items.GLOWSTONE_DUST, 1);
        tick(10);
        assertTrue(level.getBlockState(POOL).is(Blocks.WATER), "one redstone short");
        // Nothing is used up while a catalyst is short.
        assertEquals("1 1", count(Items.GLOWSTONE_DUST) + " " + count(Items.REDSTONE));

        drop(POOL, Blocks.WATER, Items.REDSTONE, 2);
        tick(5);
        assertTrue(level.getBlockState(POOL).is(Blocks.LAVA));
        // Catalyst counts add up across separate entities: 1 + 2 redstone cover the 2 needed,
        // leaving 1.
        assertEquals("0 1", count(Items.GLOWSTONE_DUST) + " " + count(Items.REDSTONE), "only the catalysts used up");
        // The level recorded exactly one sound in this test, the brewing sound of the conversion.
        assertEquals(List.of(SoundEvents.BREWING_STAND_BREW), level.sounds);
    }

    @Test
    void burningAndExplosionsGiveTheirResults() {
        // A stick burning in air and a stick in lava both count as burning, and each gives one
        // diamond.
        drop(new BlockPos(9, 64, 9), Blocks.AIR, Items.STICK, 1).igniteForTicks(40);
        drop(POOL, Blocks.LAVA, Items.STICK, 1);
        tick(1);
        assertEquals(2, count(Items.DIAMOND));
        // The sticks are gone, and every entity left is invulnerable.
        assertTrue(level.getAllEntities().stream().allMatch(Entity::isInvulnerable), "only fire-proof diamonds left");

        // Both lists are mutable because the event handler removes the entries it transforms.
        List<Entity> entities = new ArrayList<>(List.of(drop(POOL, Blocks.AIR, Items.GUNPOWDER, 3), drop(POOL, Blocks.AIR, Items.CHEST, 1)));
        List<BlockPos> blocks = new ArrayList<>();
        for (Block block : List.of(Blocks.STONE, Blocks.OAK_LOG)) {
            // Stone goes at (0, 60, 0) and the oak log at (1, 60, 0).
            blocks.add(new BlockPos(blocks.size(), 60, 0));
            level.setBlock(blocks.getLast(), block.defaultBlockState(), 3);
        }
        NeoForge.EVENT_BUS.post(new ExplosionEvent.Detonate(level, new Explosion(null), entities, blocks));
        // The gunpowder entity is taken out of the affected list, and the chest stays in it.
        assertEquals(1, entities.size());
        assertEquals(List.of(new BlockPos(1, 60, 0)), blocks, "the stone's drops replaced, the log's kept");
        assertTrue(level.getBlockState(new BlockPos(0, 60, 0)).is(Blocks.AIR));
        // 3 gunpowder at 2 shards each gives 6; the stone gives 1 emerald and the log adds 4
        // sticks. The earlier sticks were burned.
        assertEquals("6 1 4", count(Items.AMETHYST_SHARD) + " " + count(Items.EMERALD) + " " + count(Items.STICK));
    }
}
