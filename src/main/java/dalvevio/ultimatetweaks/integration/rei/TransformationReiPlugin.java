/*
 * Plugs transformations into REI's client: when the transformation feature is off, it registers
 * nothing at all. Otherwise each TransformationKind gets a category, with its item and fluid
 * catalysts shown as workstations, and the client-side recipes are split per kind into
 * TransformationView pages that become displays.
 */
package dalvevio.ultimatetweaks.integration.rei;

import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.api.client.registry.category.CategoryRegistry;
import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;
import me.shedaniel.rei.api.common.util.EntryStacks;
import me.shedaniel.rei.forge.REIPluginClient;

import dalvevio.ultimatetweaks.client.transformation.TransformationClientRecipes;
import dalvevio.ultimatetweaks.transformation.Transformations;
import dalvevio.ultimatetweaks.transformation.view.TransformationKind;
import dalvevio.ultimatetweaks.transformation.view.TransformationView;

/**
 * Cliente REI: una categoria por cada tipo de transformacion, con sus
 * workstations y sus fichas. Las recetas salen de TransformationClientRecipes.
 */
@REIPluginClient
public class TransformationReiPlugin implements REIClientPlugin {

    @Override
    public void registerCategories(CategoryRegistry registry) {
        // Returning early leaves no categories; registerDisplays checks the same flag, so no
        // display is added without its category.
        if (!Transformations.enabled()) {
            return;
        }
        // Every kind gets a category, even if no recipe of that kind exists.
        for (TransformationKind kind : TransformationKind.values()) {
            registry.add(new TransformationReiCategory(kind));
            // Los catalizadores en item, como workstations de la categoria.
            kind.catalystItems().forEach(stack -> registry.addWorkstations(
                    TransformationReiCategory.identifier(kind), EntryStacks.of(stack)));
            // Tambien los catalizadores que son fluidos, con su renderer.
            kind.catalystFluids().forEach(fluid -> registry.addWorkstations(
                    TransformationReiCategory.identifier(kind),
                    TransformationReiFluidRenderer.stack(fluid, 1000)));
        }
    }

    @Override
    public void registerDisplays(DisplayRegistry registry) {
        // Same gate as registerCategories, so displays never point at a category that was not
        // registered.
        if (!Transformations.enabled()) {
            return;
        }
        for (TransformationKind kind : TransformationKind.values()) {
            // Each view yields exactly one display, which lands in its kind's category.
            for (TransformationView view : TransformationView.of(kind, TransformationClientRecipes.recipes())) {
                registry.add(new TransformationReiDisplay(view));
            }
        }
    }
}
