/*
 * Registers one item for every pairing of a material with a kind, through ItemsAdds.ITEMS while
 * the class initializes, and keeps the holders keyed by "material_kind" in registration order.
 * Materials give the base item or source tag, English and Spanish names and tool durability; kinds
 * give the id suffix, name templates, common tag folder and a recipe count. Hammer and cutter
 * become CraftingToolItem with the material's durability, and every other kind becomes a plain
 * Item. Calling the empty init() forces class initialization and so runs the registration block;
 * holder and all read the holders back.
 */
package dalvevio.ultimatetweaks.registry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import dalvevio.ultimatetweaks.item.CraftingToolItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.registries.DeferredHolder;

public final class MaterialItems {
    public enum Kind {
        /**
         * The name templates take the material name at %s, e.g. "Iron Plate" or "Placa de Hierro".
         * The two tools have no common tag folder (null) and a recipe count of 1, while the four
         * parts use 4.
         */
        PLATE("plate", "%s Plate", "Placa de %s", "plates", 4),
        STICK("stick", "%s Stick", "Palo de %s", "rods", 4),
        GEAR("gear", "%s Gear", "Engranaje de %s", "gears", 4),
        WIRE("wire", "%s Wire", "Alambre de %s", "wires", 4),
        HAMMER("hammer", "%s Hammer", "Martillo de %s", null, 1),
        CUTTER("cutter", "%s Wire Cutter", "Cortacables de %s", null, 1);

        private final String id, english, spanish, commonTag;
        private final int recipeCount;
        Kind(String id, String english, String spanish, String commonTag, int recipeCount) {
            this.id = id; this.english = english; this.spanish = spanish;
            this.commonTag = commonTag; this.recipeCount = recipeCount;
        }
        public String id() { return id; }
        public String english() { return english; }
        public String spanish() { return spanish; }
        public String commonTag() { return commonTag; }
        public int recipeCount() { return recipeCount; }
    }

    /**
     * tagId differs from id only when this canonical constructor is called directly: andesite
     * keeps id "andesite" for item names such as andesite_plate but uses tagId "andesite_alloy"
     * for its tags. Those two entries pass a null item and name a sourceTag instead.
     */
    public record Material(String id, String tagId, String english, String spanish,
                           Supplier<ItemLike> item, TagKey<Item> sourceTag, int toolDurability) {
        /**
         * Used for materials backed by one vanilla item: tagId equals id and sourceTag is null.
         */
        public Material(String id, String english, String spanish, Supplier<ItemLike> item, int toolDurability) {
            this(id, id, english, spanish, item, null, toolDurability);
        }
        /**
         * Builds a tag in the "c" namespace from tagId, e.g. iron gives c:plates/iron and andesite
         * gives c:plates/andesite_alloy. A new key is created on each call.
         */
        public TagKey<Item> plateTag() {
            return TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("c", "plates/" + tagId));
        }
    }

    public static final TagKey<Item> HAMMERS = TagKey.create(Registries.ITEM,
            Identifier.fromNamespaceAndPath("ultimatetweaks", "hammers"));
    public static final TagKey<Item> CUTTERS = TagKey.create(Registries.ITEM,
            Identifier.fromNamespaceAndPath("ultimatetweaks", "cutters"));
    public static final TagKey<Item> ANDESITE_ALLOY_SOURCE = TagKey.create(Registries.ITEM,
            Identifier.fromNamespaceAndPath("ultimatetweaks", "materials/andesite_alloy"));
    public static final TagKey<Item> CHOCOLATE_SOURCE = TagKey.create(Registries.ITEM,
            Identifier.fromNamespaceAndPath("ultimatetweaks", "materials/chocolate"));

    /**
     * Ten materials times six kinds gives 60 registered items. toolDurability becomes the maximum
     * damage of that material's hammer and cutter only.
     */
    public static final List<Material> MATERIALS = List.of(
            new Material("copper", "Copper", "Cobre", () -> Items.COPPER_INGOT, 190),
            new Material("iron", "Iron", "Hierro", () -> Items.IRON_INGOT, 250),
            new Material("gold", "Gold", "Oro", () -> Items.GOLD_INGOT, 64),
            new Material("emerald", "Emerald", "Esmeralda", () -> Items.EMERALD, 750),
            new Material("netherite", "Netherite", "Netherite", () -> Items.NETHERITE_INGOT, 2031),
            new Material("amethyst", "Amethyst", "Amatista", () -> Items.AMETHYST_SHARD, 300),
            new Material("obsidian", "Obsidian", "Obsidiana", () -> Items.OBSIDIAN, 1000),
            new Material("crying_obsidian", "Crying Obsidian", "Obsidiana Llorona", () -> Items.CRYING_OBSIDIAN, 1200),
            new Material("andesite", "andesite_alloy", "Andesite", "Andesita", null, ANDESITE_ALLOY_SOURCE, 120),
            new Material("chocolate", "chocolate", "Chocolate", "Chocolate", null, CHOCOLATE_SOURCE, 40)
    );

    /**
     * LinkedHashMap keeps material-major order, so all() yields copper_plate through
     * copper_cutter, then iron_plate, and so on.
     */
    private static final Map<String, DeferredHolder<Item, Item>> HOLDERS = new LinkedHashMap<>();
    static {
        for (Material material : MATERIALS)
            for (Kind kind : Kind.values()) {
                String name = material.id() + "_" + kind.id();
                // Only a supplier is registered here, and create runs when the deferred registry
                // builds the item, with the properties it supplies.
                HOLDERS.put(name, ItemsAdds.ITEMS.registerItem(name, p -> create(material, kind, p)));
            }
    }

    private MaterialItems() {}
    private static Item create(Material material, Kind kind, Item.Properties properties) {
        return kind == Kind.HAMMER || kind == Kind.CUTTER
                ? new CraftingToolItem(properties.durability(material.toolDurability()))
                : new Item(properties);
    }
    public static void init() {}
    /**
     * Returns null for a Material whose id is not in MATERIALS, because only those combinations
     * are put into the map.
     */
    public static DeferredHolder<Item, Item> holder(Material material, Kind kind) { return HOLDERS.get(material.id() + "_" + kind.id()); }
    /**
     * Returns a new list, so changes to it do not touch HOLDERS.
     */
    public static List<DeferredHolder<Item, Item>> all() { return new ArrayList<>(HOLDERS.values()); }
}
