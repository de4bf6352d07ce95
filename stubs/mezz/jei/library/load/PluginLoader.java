// Stand-in for JEI's plugin loading: finds @JeiPlugin classes and keeps what they register.
package mezz.jei.library.load;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableBuilder;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.types.IRecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;

public class PluginLoader implements IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration {
    public final List<IRecipeCategory<?>> categories = new ArrayList<>();
    public final Map<IRecipeType<?>, List<?>> recipes = new LinkedHashMap<>();
    public final Map<IRecipeType<?>, List<Object>> catalysts = new LinkedHashMap<>();

    private final IGuiHelper guiHelper = new IGuiHelper() {
        @Override
        public IDrawable createDrawableItemStack(ItemStack stack) {
            // Blits a 16 by 16 sprite named by the item's registry key instead of rendering the
            // stack, as JEI does.
            return (graphics, x, y) -> graphics.blitSprite(RenderPipelines.GUI_TEXTURED,
                    BuiltInRegistries.ITEM.getKey(stack.getItem()), x, y, 16, 16);
        }

        @Override
        public IDrawableBuilder drawableBuilder(Identifier texture, int u, int v, int width, int height) {
            return new IDrawableBuilder() {
                @Override
                public IDrawableBuilder setTextureSize(int textureWidth, int textureHeight) {
                    // The size is ignored and build always assumes a 256 by 256 texture, unlike
                    // JEI.
                    return this;
                }

                @Override
                public IDrawable build() {
                    return (graphics, x, y) -> graphics.blit(RenderPipelines.GUI_TEXTURED, texture, x, y, u, v, width, height, 256, 256);
                }
            };
        }
    };

    // Runs every @JeiPlugin of the loaded mod through JEI's registration steps, in order.
    public static PluginLoader load() {
        PluginLoader loader = new PluginLoader();
        List<IModPlugin> plugins = new ArrayList<>();
        for (Class<?> type : ModList.get().modClasses()) {
            if (!type.isAnnotationPresent(JeiPlugin.class)) continue;
            try {
                plugins.add((IModPlugin) type.getConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                // One plugin that cannot be built stops the whole load here; JEI logs that
                // plugin's error and goes on.
                throw new IllegalStateException(e);
            }
        }
        plugins.forEach(plugin -> plugin.registerCategories(loader));
        plugins.forEach(plugin -> plugin.registerRecipes(loader));
        plugins.forEach(plugin -> plugin.registerRecipeCatalysts(loader));
        return loader;
    }

    // Lays the recipe out as its page shows it: each slot the category adds, as "ROLE x,y [ingredients]".
    @SuppressWarnings("unchecked")
    public static <T> List<String> layout(IRecipeCategory<T> category, Object recipe) {
        List<String> slots = new ArrayList<>();
        category.setRecipe((role, x, y) -> new IRecipeSlotBuilder() {
            @Override
            public <I> IRecipeSlotBuilder addIngredients(IIngredientType<I> type, List<I> ingredients) {
                slots.add(role + " " + x + "," + y + " " + ingredients);
                return this;
            }

            @Override
            public <I> IRecipeSlotBuilder add(IIngredientType<I> type, I ingredient) {
                return addIngredients(type, List.of(ingredient));
            }
        }, (T) recipe, null);
        return slots;
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return () -> guiHelper;
    }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... added) {
        categories.addAll(List.of(added));
    }

    @Override
    public <T> void addRecipes(IRecipeType<T> type, List<T> added) {
        // A second call for the same type replaces the first list here, while JEI keeps both.
        recipes.put(type, List.copyOf(added));
    }

    @Override
    public <T> void addCraftingStation(IRecipeType<?> type, IIngredientType<T> ingredientType, T ingredient) {
        catalysts.computeIfAbsent(type, ignored -> new ArrayList<>()).add(ingredient);
    }
}
