/*
 * Enumerates the five transformation categories, each with a lowercase path and an icon item. The
 * path is the one key from which byPath lookups, the "ultimatetweaks" namespaced id and the
 * title's translation key all come. The catalyst lists tell a page which items or fluids set each
 * transformation off.
 */
package dalvevio.ultimatetweaks.transformation.view;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

/** The transformation recipe categories. */
public enum TransformationKind {
    ITEM_IN_FLUID("item_in_fluid", Items.WATER_BUCKET),
    FLUID_TO_FLUID("fluid_to_fluid", Items.LAVA_BUCKET),
    BURNING("burning", Items.FLINT_AND_STEEL),
    ITEM_EXPLOSION("item_explosion", Items.GUNPOWDER),
    BLOCK_EXPLOSION("block_explosion", Items.TNT);

    private final String path;
    private final Item icon;

    TransformationKind(String path, Item icon) {
        this.path = path;
        this.icon = icon;
    }

    /**
     * Scans every constant. An unmatched path, null included, throws rather than returning null,
     * so callers never receive a missing kind.
     */
    public static TransformationKind byPath(String path) {
        for (TransformationKind kind : values()) {
            if (kind.path.equals(path)) return kind;
        }
        throw new IllegalArgumentException("Unknown transformation kind " + path);
    }

    public String path() {
        return path;
    }

    /** The category's icon. */
    public ItemStack icon() {
        // Builds a fresh stack on each call, so a caller that changes the returned stack cannot
        // affect later calls.
        return new ItemStack(icon);
    }

    public Identifier id() {
        return Identifier.fromNamespaceAndPath("ultimatetweaks", path);
    }

    /**
     * The items that can cause the transformation. Empty for the fluid-triggered pages.
     */
    public List<ItemStack> catalystItems() {
        return switch (this) {
            // The fluid-triggered kinds list no items. BURNING is the only kind with a fluid
            // catalyst, lava, which matches the lava bucket in its item list.
            case ITEM_IN_FLUID, FLUID_TO_FLUID -> List.of();
            case BURNING -> List.of(
                new ItemStack(Items.LAVA_BUCKET),
                new ItemStack(Items.FLINT_AND_STEEL),
                new ItemStack(Items.FIRE_CHARGE)
            );
            case ITEM_EXPLOSION, BLOCK_EXPLOSION -> List.of(new ItemStack(Items.TNT));
        };
    }

    /**
     * The fluids that can trigger the transformation. Empty when the trigger is not a fluid.
     */
    public List<Fluid> catalystFluids() {
        return this == BURNING ? List.of(Fluids.LAVA) : List.of();
    }

    public Component title() {
        return Component.translatable("category.ultimatetweaks.transformation." + path);
    }
}
