// Stand-in for Minecraft's Items: the vanilla items the mod and its tries name.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Registers only the listed items; AIR here is a plain Item with no block, where Minecraft makes
 * it an AirItem for Blocks.AIR, and the BoatItem is given no boat entity type.
 */
public final class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item STONE = register(Blocks.STONE);
    public static final Item OAK_LOG = register(Blocks.OAK_LOG);
    public static final Item OBSIDIAN = register(Blocks.OBSIDIAN);
    public static final Item CRYING_OBSIDIAN = register(Blocks.CRYING_OBSIDIAN);
    public static final Item TNT = register(Blocks.TNT);
    public static final Item CHEST = register(Blocks.CHEST);
    public static final Item BARREL = register(Blocks.BARREL);
    public static final Item COPPER_INGOT = register("copper_ingot");
    public static final Item IRON_INGOT = register("iron_ingot");
    public static final Item GOLD_INGOT = register("gold_ingot");
    public static final Item NETHERITE_INGOT = register("netherite_ingot");
    public static final Item EMERALD = register("emerald");
    public static final Item DIAMOND = register("diamond");
    public static final Item AMETHYST_SHARD = register("amethyst_shard");
    public static final Item REDSTONE = register("redstone");
    public static final Item GLOWSTONE_DUST = register("glowstone_dust");
    public static final Item GUNPOWDER = register("gunpowder");
    public static final Item STICK = register("stick");
    public static final Item CHORUS_FRUIT = register("chorus_fruit");
    public static final Item FIRE_CHARGE = register("fire_charge");
    public static final Item FLINT_AND_STEEL = register("flint_and_steel", new Item(new Item.Properties().durability(64)));
    public static final Item WATER_BUCKET = register("water_bucket", new Item(new Item.Properties().stacksTo(1)));
    public static final Item LAVA_BUCKET = register("lava_bucket", new Item(new Item.Properties().stacksTo(1)));
    public static final Item OAK_BOAT = register("oak_boat", new BoatItem(new Item.Properties().stacksTo(1)));

    private Items() {}

    private static Item register(String name) {
        return register(name, new Item(new Item.Properties()));
    }

    private static Item register(Block block) {
        return register(BuiltInRegistries.BLOCK.getKey(block).getPath(), new BlockItem(block, new Item.Properties()));
    }

    private static Item register(String name, Item item) {
        return BuiltInRegistries.ITEM.register(Identifier.withDefaultNamespace(name), item);
    }
}
