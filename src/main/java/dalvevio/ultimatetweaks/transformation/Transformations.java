/*
 * Declares the recipe types and serializers for five transformation recipes under the
 * "ultimatetweaks" namespace. Both deferred registers are attached to the mod event bus only when
 * KubeJS is loaded. The holders are created during class initialisation, but they are filled only
 * after register has handed both registers to the bus and registration has run. The enabled flag
 * records whether that happened, so other code can check it before resolving any holder.
 */
package dalvevio.ultimatetweaks.transformation;

import dalvevio.ultimatetweaks.transformation.recipe.BlockExplosionRecipe;
import dalvevio.ultimatetweaks.transformation.recipe.BurningRecipe;
import dalvevio.ultimatetweaks.transformation.recipe.FluidToFluidRecipe;
import dalvevio.ultimatetweaks.transformation.recipe.ItemExplosionRecipe;
import dalvevio.ultimatetweaks.transformation.recipe.ItemInFluidRecipe;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class Transformations {
    /**
     * Mod id looked up through ModList; when it is absent, neither register is attached.
     */
    public static final String KUBEJS = "kubejs";

    /**
     * Must stay declared above the type holders: static fields initialise in textual order, and
     * type() would otherwise call register on a null TYPES.
     */
    private static final DeferredRegister<RecipeType<?>> TYPES =
            DeferredRegister.create(Registries.RECIPE_TYPE, "ultimatetweaks");
    private static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, "ultimatetweaks");

    public static final DeferredHolder<RecipeType<?>, RecipeType<ItemInFluidRecipe>> ITEM_IN_FLUID =
            type("item_in_fluid");
    public static final DeferredHolder<RecipeType<?>, RecipeType<FluidToFluidRecipe>> FLUID_TO_FLUID =
            type("fluid_to_fluid");
    public static final DeferredHolder<RecipeType<?>, RecipeType<BurningRecipe>> BURNING = type("burning");
    public static final DeferredHolder<RecipeType<?>, RecipeType<ItemExplosionRecipe>> ITEM_EXPLOSION =
            type("item_explosion");
    public static final DeferredHolder<RecipeType<?>, RecipeType<BlockExplosionRecipe>> BLOCK_EXPLOSION =
            type("block_explosion");

    /**
     * Each serializer pairs a recipe's map codec, which reads and writes data-pack JSON, with its
     * stream codec, which sends the recipe over the network; the registry names match the type
     * names one to one.
     */
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<ItemInFluidRecipe>>
            ITEM_IN_FLUID_SERIALIZER = SERIALIZERS.register("item_in_fluid",
            () -> new RecipeSerializer<>(ItemInFluidRecipe.CODEC, ItemInFluidRecipe.STREAM_CODEC));
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<FluidToFluidRecipe>>
            FLUID_TO_FLUID_SERIALIZER = SERIALIZERS.register("fluid_to_fluid",
            () -> new RecipeSerializer<>(FluidToFluidRecipe.CODEC, FluidToFluidRecipe.STREAM_CODEC));
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<BurningRecipe>>
            BURNING_SERIALIZER = SERIALIZERS.register("burning",
            () -> new RecipeSerializer<>(BurningRecipe.CODEC, BurningRecipe.STREAM_CODEC));
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<ItemExplosionRecipe>>
            ITEM_EXPLOSION_SERIALIZER = SERIALIZERS.register("item_explosion",
            () -> new RecipeSerializer<>(ItemExplosionRecipe.CODEC, ItemExplosionRecipe.STREAM_CODEC));
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<BlockExplosionRecipe>>
            BLOCK_EXPLOSION_SERIALIZER = SERIALIZERS.register("block_explosion",
            () -> new RecipeSerializer<>(BlockExplosionRecipe.CODEC, BlockExplosionRecipe.STREAM_CODEC));

    /**
     * False until register finds KubeJS loaded, and never reset afterwards.
     */
    private static boolean enabled;

    private Transformations() {
    }

    /**
     * Registers a recipe type whose toString gives the full id, so type("burning") prints as
     * "ultimatetweaks:burning". The id is built at call time and captured by the supplier.
     */
    private static <T extends Recipe<?>> DeferredHolder<RecipeType<?>, RecipeType<T>> type(String name) {
        Identifier id = Identifier.fromNamespaceAndPath("ultimatetweaks", name);
        return TYPES.register(name, () -> new RecipeType<T>() {
            @Override
            public String toString() {
                return id.toString();
            }
        });
    }

    /**
     * Must run while the mod event bus still accepts listeners, before registration happens. Sets
     * enabled before attaching the registers, so the flag already reads true when this returns.
     */
    public static void register(IEventBus modEventBus) {
        if (!ModList.get().isLoaded(KUBEJS)) {
            return;
        }
        enabled = true;
        TYPES.register(modEventBus);
        SERIALIZERS.register(modEventBus);
    }

    public static boolean enabled() {
        return enabled;
    }
}
