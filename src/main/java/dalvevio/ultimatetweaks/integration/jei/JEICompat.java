/*
 * Adds one JEI recipe category per transformation kind, fills each with that kind's recipes and
 * attaches catalyst items and fluids to it, all only when transformations are enabled. The later
 * hooks look up the categories stored in the shared map by registerCategories, so they rely on JEI
 * calling that hook first and skip any kind with no stored category.
 */
package dalvevio.ultimatetweaks.integration.jei;

import java.util.EnumMap;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.neoforge.NeoForgeTypes;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import dalvevio.ultimatetweaks.client.transformation.TransformationClientRecipes;
import dalvevio.ultimatetweaks.transformation.Transformations;
import dalvevio.ultimatetweaks.transformation.view.TransformationKind;
import dalvevio.ultimatetweaks.transformation.view.TransformationView;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;

@JeiPlugin
public class JEICompat implements IModPlugin {
    /**
     * Holds the exact category instances given to JEI, so recipes and catalysts are added under
     * the same recipe types; it stays empty when transformations are disabled.
     */
    private final Map<TransformationKind, TransformationJeiCategory> categories = new EnumMap<>(TransformationKind.class);

    @Override
    public Identifier getPluginUid() {
        return Identifier.fromNamespaceAndPath("ultimatetweaks", "jei_plugin");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        // With transformations disabled no categories are made, and the same check in the other
        // two hooks keeps them from adding recipes or catalysts.
        if (!Transformations.enabled()) return;

        for (TransformationKind kind : TransformationKind.values()) {
            TransformationJeiCategory category = new TransformationJeiCategory(registration.getJeiHelpers().getGuiHelper(), kind);
            categories.put(kind, category);
            registration.addRecipeCategories(category);
        }
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        if (!Transformations.enabled()) return;

        for (TransformationKind kind : TransformationKind.values()) {
            TransformationJeiCategory category = categories.get(kind);
            if (category != null) {
                // TransformationView.of builds this kind's entries from the client-side recipe
                // list before they are handed to JEI.
                registration.addRecipes(category.type(), TransformationView.of(kind, TransformationClientRecipes.recipes()));
            }
        }
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        if (!Transformations.enabled()) return;

        for (TransformationKind kind : TransformationKind.values()) {
            TransformationJeiCategory category = categories.get(kind);
            if (category == null) continue;
            for (ItemStack stack : kind.catalystItems()) {
                registration.addCraftingStation(category.type(), VanillaTypes.ITEM_STACK, stack);
            }
            for (Fluid fluid : kind.catalystFluids()) {
                // Each catalyst fluid is shown as a 1000-unit stack, one bucket's worth.
                registration.addCraftingStation(category.type(), NeoForgeTypes.FLUID_STACK, new FluidStack(fluid, 1000));
            }
        }
    }
}
