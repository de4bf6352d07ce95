// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and its tries name, with their tags.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.material.Fluids;

public final class Blocks {
    public static final Block AIR = register("air", new Block());
    public static final Block STONE = register("stone", new Block());
    public static final Block OAK_LOG = register("oak_log", new Block());
    public static final Block OBSIDIAN = register("obsidian", new Block());
    public static final Block CRYING_OBSIDIAN = register("crying_obsidian", new Block());
    public static final Block TNT = register("tnt", new Block());
    public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER));
    public static final Block LAVA = register("lava", new LiquidBlock(Fluids.LAVA));
    public static final Block CHEST = register("chest", new Block(RandomizableContainerBlockEntity::new));
    public static final Block BARREL = register("barrel", new Block(RandomizableContainerBlockEntity::new));
    /**
     * A plain Block here, where Minecraft uses AnvilBlock.
     */
    public static final Block ANVIL = register("anvil", new Block());
    public static final Block OAK_DOOR = register("oak_door", new DoorBlock());
    public static final Block LEVER = register("lever", new LeverBlock());

    static {
        // Each tag holds only the one block bound here, where Minecraft's anvil and logs tags hold
        // several.
        BuiltInRegistries.BLOCK.bindTag(BlockTags.ANVIL, ANVIL);
        BuiltInRegistries.BLOCK.bindTag(BlockTags.LOGS, OAK_LOG);
    }

    private Blocks() {}

    private static Block register(String name, Block block) {
        return BuiltInRegistries.BLOCK.register(Identifier.withDefaultNamespace(name), block);
    }
}
