/*
 * Shows one kind of transformation as its own recipe category in the JEI recipe viewer. The
 * constructor fixes the category's type id, tab icon and arrow sprite from the given kind.
 * setRecipe places input slots in the input column and output slots in the output column, with
 * items before fluids in each. draw then paints the arrow and the view's text notes. Every
 * coordinate comes from TransformationView constants and its slotX/slotY helpers, so that class
 * owns the layout.
 */
package dalvevio.ultimatetweaks.integration.jei;

import java.util.List;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.neoforge.NeoForgeTypes;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.types.IRecipeType;

import dalvevio.ultimatetweaks.transformation.view.TransformationKind;
import dalvevio.ultimatetweaks.transformation.view.TransformationView;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.fluids.FluidStack;

public class TransformationJeiCategory implements IRecipeCategory<TransformationView> {
    /**
     * The arrow sprite is cut from the vanilla furnace GUI texture.
     */
    private static final Identifier ARROW_TEXTURE = Identifier.withDefaultNamespace("textures/gui/container/furnace.png");
    /**
     * ARGB colour with full alpha, so the notes are drawn opaque.
     */
    private static final int NOTE_COLOR = 0xFF808080;

    private final TransformationKind kind;
    private final IRecipeType<TransformationView> type;
    private final IDrawable icon;
    private final IDrawable arrow;

    public TransformationJeiCategory(IGuiHelper helper, TransformationKind kind) {
        this.kind = kind;
        // The id uses the ultimatetweaks namespace and the kind's path, so each kind gets a
        // separate category type.
        this.type = IRecipeType.create("ultimatetweaks", kind.path(), TransformationView.class);
        this.icon = helper.createDrawableItemStack(kind.icon());
        // Takes the 24x17 region at u=176, v=14 of the 256x256 furnace texture.
        this.arrow = helper.drawableBuilder(ARROW_TEXTURE, 176, 14, 24, 17).setTextureSize(256, 256).build();
    }

    /**
     * Returns the same value as getRecipeType.
     */
    public IRecipeType<TransformationView> type() {
        return type;
    }

    @Override
    public IRecipeType<TransformationView> getRecipeType() {
        return type;
    }

    @Override
    public Component getTitle() {
        return kind.title();
    }

    @Override
    public int getWidth() {
        return TransformationView.WIDTH;
    }

    @Override
    public int getHeight() {
        return TransformationView.HEIGHT;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public Identifier getIdentifier(TransformationView view) {
        return view.id();
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, TransformationView view, IFocusGroup focuses) {
        // One counter is shared by item and fluid inputs, so fluids follow the items. With two
        // item inputs, the first fluid goes to index 2.
        int index = 0;
        // Each inner list holds the alternatives for one slot, and JEI cycles through them there.
        for (List<ItemStack> alternatives : view.itemInputs()) {
            builder.addSlot(RecipeIngredientRole.INPUT,
                    TransformationView.slotX(TransformationView.INPUT_X, index),
                    TransformationView.slotY(index)).addIngredients(VanillaTypes.ITEM_STACK, alternatives);
            index++;
        }
        for (List<FluidStack> alternatives : view.fluidInputs()) {
            builder.addSlot(RecipeIngredientRole.INPUT,
                    TransformationView.slotX(TransformationView.INPUT_X, index),
                    TransformationView.slotY(index)).addIngredients(NeoForgeTypes.FLUID_STACK, alternatives);
            index++;
        }
        // The counter is reset so outputs start at index 0 in the output column.
        index = 0;
        for (ItemStack result : view.itemOutputs()) {
            builder.addSlot(RecipeIngredientRole.OUTPUT,
                    TransformationView.slotX(TransformationView.OUTPUT_X, index),
                    TransformationView.slotY(index)).add(VanillaTypes.ITEM_STACK, result);
            index++;
        }
        for (FluidStack result : view.fluidOutputs()) {
            builder.addSlot(RecipeIngredientRole.OUTPUT,
                    TransformationView.slotX(TransformationView.OUTPUT_X, index),
                    TransformationView.slotY(index)).add(NeoForgeTypes.FLUID_STACK, result);
            index++;
        }
    }

    @Override
    public void draw(TransformationView view, IRecipeSlotsView slots, GuiGraphicsExtractor graphics, double mouseX, double mouseY) {
        arrow.draw(graphics, TransformationView.ARROW_X, TransformationView.ARROW_Y);
        int line = 0;
        for (Component note : view.notes()) {
            // Notes are left-aligned with the input column and drawn without a shadow, which is
            // the false argument.
            graphics.text(Minecraft.getInstance().font, note, TransformationView.INPUT_X,
                    TransformationView.NOTES_Y + line * TransformationView.NOTE_HEIGHT, NOTE_COLOR, false);
            line++;
        }
    }
}
