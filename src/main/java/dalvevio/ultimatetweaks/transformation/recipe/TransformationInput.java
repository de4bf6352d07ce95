package dalvevio.ultimatetweaks.transformation.recipe;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;

/** Single-stack recipe input; every slot index returns the same stack. */
public record TransformationInput(ItemStack stack) implements RecipeInput {
    @Override
    public ItemStack getItem(int index) {
        return stack;
    }

    @Override
    public int size() {
        return 1;
    }
}
