/*
 * Runs in-world item transformations on the server from datapack recipes: items that burn or lie
 * in lava, items soaking in fluids, fluids converted by catalyst items, and items or blocks caught
 * in explosions. Each handler first checks Transformations.enabled(), then narrows the current
 * recipes to one type with TransformationRecipes.of and uses the first match. Soaking progress
 * lives in the item entity's persistent data under two keys. It grows every FLUID_INTERVAL ticks
 * and is cleared when the item leaves fluid or nothing applies. Crafts consume whole multiples of
 * the ingredient count and spawn the results split into full stacks.
 */
package dalvevio.ultimatetweaks.transformation;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import dalvevio.ultimatetweaks.transformation.recipe.BlockExplosionRecipe;
import dalvevio.ultimatetweaks.transformation.recipe.BurningRecipe;
import dalvevio.ultimatetweaks.transformation.recipe.FluidToFluidRecipe;
import dalvevio.ultimatetweaks.transformation.recipe.ItemExplosionRecipe;
import dalvevio.ultimatetweaks.transformation.recipe.ItemInFluidRecipe;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.crafting.SizedIngredient;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import net.neoforged.neoforge.event.level.ExplosionEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@EventBusSubscriber(modid = "ultimatetweaks")
public final class TransformationEvents {
    /**
     * Fluid checks run every 5 ticks and each one adds 5 to the stored progress, so a recipe
     * duration is in effect rounded up to a multiple of 5.
     */
    private static final int FLUID_INTERVAL = 5;
    private static final String RECIPE_KEY = "ultimatetweaks_transformation_recipe";
    private static final String TICKS_KEY = "ultimatetweaks_transformation_ticks";
    private TransformationEvents() {}

    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Pre event) {
        // Only item entities that are still alive on a server level are handled, so the client
        // never changes stacks.
        if (!Transformations.enabled() || !(event.getEntity() instanceof ItemEntity item)
                || !(item.level() instanceof ServerLevel level) || item.isRemoved()) return;
        // Burning comes first. If a burning recipe converted the item this tick, the fluid check
        // is skipped; if none matched, the fluid check still runs.
        if ((item.isOnFire() || item.isInLava()) && burn(item, level)) return;
        if (item.tickCount % FLUID_INTERVAL == 0) inFluid(item, level);
    }

    @SubscribeEvent
    public static void onExplosion(ExplosionEvent.Detonate event) {
        if (Transformations.enabled() && event.getLevel() instanceof ServerLevel level) {
            explodeBlocks(level, event.getAffectedBlocks());
            explodeItems(level, event.getAffectedEntities());
        }
    }

    @SubscribeEvent
    public static void onDatapackSync(OnDatapackSyncEvent event) {
        // Sends the five transformation recipe types to syncing players only when transformations
        // are enabled.
        if (Transformations.enabled()) event.sendRecipes(Transformations.ITEM_IN_FLUID.get(), Transformations.FLUID_TO_FLUID.get(),
                Transformations.BURNING.get(), Transformations.ITEM_EXPLOSION.get(), Transformations.BLOCK_EXPLOSION.get());
    }

    private static boolean burn(ItemEntity item, ServerLevel level) {
        // The first matching burning recipe wins, and its results are spawned invulnerable so the
        // same fire does not destroy them.
        for (var holder : TransformationRecipes.of(level.recipeAccess().getRecipes(), Transformations.BURNING.get())) {
            BurningRecipe recipe = holder.value();
            if (recipe.matches(item.getItem())) {
                craftFromItem(item, level, recipe.ingredient().count(), recipe.results(), true);
                return true;
            }
        }
        return false;
    }

    private static void inFluid(ItemEntity item, ServerLevel level) {
        BlockPos pos = item.blockPosition();
        FluidState fluid = level.getFluidState(pos);
        // Leaving fluid drops any soaking progress, so an item pulled out and put back starts
        // over.
        if (fluid.isEmpty()) {
            clearProgress(item);
            return;
        }
        Collection<RecipeHolder<?>> recipes = level.recipeAccess().getRecipes();
        for (var holder : TransformationRecipes.of(recipes, Transformations.ITEM_IN_FLUID.get())) {
            ItemInFluidRecipe recipe = holder.value();
            if (recipe.matches(item.getItem(), fluid)) {
                // Progress is keyed by the recipe id, so a stack that starts matching a different
                // recipe restarts its count. The method returns after any match, so fluid-to-fluid
                // conversion never runs while a soaking recipe applies.
                if (advance(item, holder.id().identifier().toString(), recipe.duration()))
                    craftInFluid(item, level, pos, fluid, recipe);
                return;
            }
        }
        // Only a source block can be converted. Progress resets when the fluid is flowing or when
        // no conversion happened.
        if (!fluid.isSource() || !fluidToFluid(item, level, pos, fluid)) clearProgress(item);
    }

    /**
     * Example for a duration of 20: the checks store 5, 10, 15, and then 20 >= 20 clears the data
     * and reports completion. An absent or different stored id restarts at 5, so a duration of 5
     * or less completes on the first check.
     */
    private static boolean advance(ItemEntity item, String id, int duration) {
        CompoundTag data = item.getPersistentData();
        int ticks = id.equals(data.getStringOr(RECIPE_KEY, "")) ? data.getIntOr(TICKS_KEY, 0) + FLUID_INTERVAL : FLUID_INTERVAL;
        if (ticks >= duration) {
            clearProgress(item);
            return true;
        }
        data.putString(RECIPE_KEY, id);
        data.putInt(TICKS_KEY, ticks);
        return false;
    }

    /**
     * Both keys are removed together, but only when the recipe key is present.
     */
    private static void clearProgress(ItemEntity item) {
        CompoundTag data = item.getPersistentData();
        if (data.contains(RECIPE_KEY)) {
            data.remove(RECIPE_KEY);
            data.remove(TICKS_KEY);
        }
    }

    /**
     * Counts crafts up to what the stack allows. When the item sits in a source block, each craft
     * may use up the fluid with consumeFluidChance; the craft that removes the block still counts,
     * and then the loop stops. Example: 10 items at 3 per craft gives 3 possible crafts; if
     * removal happens on the second roll, 2 crafts consume 6 items.
     */
    private static void craftInFluid(ItemEntity item, ServerLevel level, BlockPos pos, FluidState fluid, ItemInFluidRecipe recipe) {
        ItemStack stack = item.getItem();
        // A count of 0 is treated as 1 to avoid dividing by zero.
        int perCraft = Math.max(1, recipe.ingredient().count());
        int possible = stack.getCount() / perCraft;
        int crafts = 0;
        while (crafts < possible) {
            crafts++;
            if (fluid.isSource() && recipe.consumeFluidChance() > 0 && level.getRandom().nextFloat() < recipe.consumeFluidChance()) {
                level.removeBlock(pos, false);
                break;
            }
        }
        finishCraft(item, level, crafts, perCraft, recipe.results(), false);
    }

    /**
     * Uses the first recipe whose fluid matches and whose catalysts are all present; a recipe with
     * missing catalysts is skipped for the next one.
     */
    private static boolean fluidToFluid(ItemEntity item, ServerLevel level, BlockPos pos, FluidState fluid) {
        for (var holder : TransformationRecipes.of(level.recipeAccess().getRecipes(), Transformations.FLUID_TO_FLUID.get())) {
            FluidToFluidRecipe recipe = holder.value();
            if (!recipe.matchesFluid(fluid)) continue;
            var catalysts = collectCatalysts(level, pos, recipe.catalysts());
            if (catalysts == null) continue;
            // Catalysts are consumed only once every requirement has been met, so a failed recipe
            // takes nothing. Emptied item entities are discarded.
            catalysts.forEach((collected, used) -> {
                ItemStack stack = collected.getItem();
                stack.shrink(used);
                if (stack.isEmpty()) collected.discard();
                else collected.setItem(stack);
            });
            // Places the result fluid's default state as a block, replacing the source that was
            // checked.
            level.setBlock(pos, recipe.result().getFluid().defaultFluidState().createLegacyBlock(), Block.UPDATE_ALL);
            level.playSound(null, pos, SoundEvents.BREWING_STAND_BREW, SoundSource.BLOCKS, 0.8F, 1.0F);
            return true;
        }
        return false;
    }

    /**
     * Reserves catalyst items greedily from item entities inside the one-block box at pos. Each
     * catalyst draws from the entities in list order, after subtracting what earlier catalysts
     * already reserved, so one stack is not counted twice. Example: needing 2 redstone and then 1
     * redstone with a single stack of 2 fails. Returns null when any catalyst is short or when
     * nothing was reserved.
     */
    private static Map<ItemEntity, Integer> collectCatalysts(ServerLevel level, BlockPos pos, List<SizedIngredient> catalysts) {
        List<ItemEntity> items = level.getEntitiesOfClass(ItemEntity.class, new AABB(pos));
        // Keyed by entity identity, so two entities holding equal stacks stay separate.
        Map<ItemEntity, Integer> used = new IdentityHashMap<>();
        for (SizedIngredient catalyst : catalysts) {
            int missing = catalyst.count();
            for (ItemEntity collected : items) {
                ItemStack stack = collected.getItem();
                int available = stack.getCount() - used.getOrDefault(collected, 0);
                if (available <= 0 || !catalyst.ingredient().test(stack)) continue;
                int taken = Math.min(available, missing);
                used.merge(collected, taken, Integer::sum);
                missing -= taken;
                if (missing == 0) break;
            }
            if (missing > 0) return null;
        }
        return used.isEmpty() ? null : used;
    }

    /**
     * Each affected item entity uses its first matching recipe, and results are not made
     * invulnerable. An item that is fully consumed is taken out of the affected list so the
     * explosion no longer acts on it; leftovers stay in the list.
     */
    private static void explodeItems(ServerLevel level, List<Entity> affected) {
        List<RecipeHolder<ItemExplosionRecipe>> recipes = TransformationRecipes.of(level.recipeAccess().getRecipes(), Transformations.ITEM_EXPLOSION.get());
        if (recipes.isEmpty()) return;
        Iterator<Entity> iterator = affected.iterator();
        while (iterator.hasNext()) {
            if (!(iterator.next() instanceof ItemEntity item)) continue;
            for (var holder : recipes) {
                ItemExplosionRecipe recipe = holder.value();
                if (!recipe.matches(item.getItem())) continue;
                craftFromItem(item, level, recipe.ingredient().count(), recipe.results(), false);
                if (item.isRemoved()) iterator.remove();
                break;
            }
        }
    }

    /**
     * Air is skipped, and a matching block spawns its results once at the block's center. With
     * replaceDrops the block is removed and its position leaves the affected list, so the
     * explosion does not also break it. Otherwise the explosion still breaks it with its normal
     * drops added to the results.
     */
    private static void explodeBlocks(ServerLevel level, List<BlockPos> affected) {
        List<RecipeHolder<BlockExplosionRecipe>> recipes = TransformationRecipes.of(level.recipeAccess().getRecipes(), Transformations.BLOCK_EXPLOSION.get());
        if (recipes.isEmpty()) return;
        Iterator<BlockPos> iterator = affected.iterator();
        while (iterator.hasNext()) {
            BlockPos pos = iterator.next();
            BlockState state = level.getBlockState(pos);
            if (state.is(Blocks.AIR)) continue;
            for (var holder : recipes) {
                BlockExplosionRecipe recipe = holder.value();
                if (!recipe.matches(state)) continue;
                spawn(level, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, recipe.results(), 1, false);
                if (recipe.replaceDrops()) {
                    level.removeBlock(pos, false);
                    iterator.remove();
                }
                break;
            }
        }
    }

    /**
     * Converts as many whole crafts as the stack holds, e.g. 7 items at 3 per craft give 2 crafts,
     * consume 6 and leave 1.
     */
    private static void craftFromItem(ItemEntity item, ServerLevel level, int perCraft, List<ItemStack> results, boolean fireproof) {
        int normalized = Math.max(1, perCraft);
        finishCraft(item, level, item.getItem().getCount() / normalized, normalized, results, fireproof);
    }

    /**
     * Consumes the input before spawning the results. setItem writes the shrunken stack back to
     * the entity, and an emptied entity is discarded.
     */
    private static void finishCraft(ItemEntity item, ServerLevel level, int crafts, int perCraft, List<ItemStack> results, boolean fireproof) {
        if (crafts <= 0) return;
        ItemStack stack = item.getItem();
        stack.shrink(crafts * perCraft);
        spawn(level, item.getX(), item.getY(), item.getZ(), results, crafts, fireproof);
        if (stack.isEmpty()) item.discard();
        else item.setItem(stack);
    }

    /**
     * Multiplies each result by crafts and splits the total into stacks of at most the maximum
     * size, e.g. 16-stacking pearls with 3 crafts of 16 give three entities. Copies are spawned,
     * so the recipe's result stacks are not changed.
     */
    private static void spawn(Level level, double x, double y, double z, List<ItemStack> results, int crafts, boolean fireproof) {
        for (ItemStack result : results) {
            int remaining = result.getCount() * crafts;
            while (remaining > 0) {
                int count = Math.min(remaining, result.getMaxStackSize());
                ItemEntity spawned = new ItemEntity(level, x, y, z, result.copyWithCount(count));
                spawned.setInvulnerable(fireproof);
                level.addFreshEntity(spawned);
                remaining -= count;
            }
        }
    }
}
