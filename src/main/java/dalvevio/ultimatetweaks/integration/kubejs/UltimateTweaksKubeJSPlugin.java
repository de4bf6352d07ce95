/*
 * Registers the transformation schemas with KubeJS in the ultimatetweaks namespace and maps a
 * camel-case name onto each recipe type. Each id built by id in the mappings has to match a name
 * given to namespace.register, or that mapping points at no schema.
 */
package dalvevio.ultimatetweaks.integration.kubejs;

import dev.latvian.mods.kubejs.plugin.KubeJSPlugin;
import dev.latvian.mods.kubejs.recipe.schema.RecipeMappingRegistry;
import dev.latvian.mods.kubejs.recipe.schema.RecipeNamespace;
import dev.latvian.mods.kubejs.recipe.schema.RecipeSchemaRegistry;

import net.minecraft.resources.Identifier;

public class UltimateTweaksKubeJSPlugin implements KubeJSPlugin {
    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("ultimatetweaks", path);
    }

    @Override
    public void registerRecipeSchemas(RecipeSchemaRegistry registry) {
        // Each name becomes the recipe type path, so item_in_fluid gives the type
        // ultimatetweaks:item_in_fluid.
        RecipeNamespace namespace = registry.namespace("ultimatetweaks");
        namespace.register("item_in_fluid", TransformationSchemas.ITEM_IN_FLUID);
        namespace.register("fluid_to_fluid", TransformationSchemas.FLUID_TO_FLUID);
        namespace.register("burning", TransformationSchemas.BURNING);
        namespace.register("item_explosion", TransformationSchemas.ITEM_EXPLOSION);
        namespace.register("block_explosion", TransformationSchemas.BLOCK_EXPLOSION);
    }

    @Override
    public void registerRecipeMappings(RecipeMappingRegistry registry) {
        // Mapping names let scripts call a type by one name, such as transformationItemInFluid,
        // instead of its namespaced id.
        registry.register("transformationItemInFluid", id("item_in_fluid"));
        registry.register("transformationFluidToFluid", id("fluid_to_fluid"));
        registry.register("transformationBurning", id("burning"));
        registry.register("transformationItemExplosion", id("item_explosion"));
        registry.register("transformationBlockExplosion", id("block_explosion"));
    }
}
