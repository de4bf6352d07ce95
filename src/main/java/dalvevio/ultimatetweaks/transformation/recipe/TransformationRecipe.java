package dalvevio.ultimatetweaks.transformation.recipe;

import net.minecraft.world.item.crafting.Recipe;

/** Base of the transformation recipes, matched against a single stack. */
public abstract class TransformationRecipe implements Recipe<TransformationInput> {
}
