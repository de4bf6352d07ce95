/*
 * Builds the REI page for one transformation kind, so each kind gets its own tab whose id, title
 * and icon all come from that kind. Every page is 160 by 68 and laid out in setupDisplay: a recipe
 * background, then one input slot per input ingredient, an arrow, one output slot per output
 * ingredient, and finally one gray text label per note from the display's TransformationView.
 * Slot, arrow and note positions come from the constants and the slotX/slotY helpers on
 * TransformationView, each offset from the padded top-left corner of the bounds.
 */
package dalvevio.ultimatetweaks.integration.rei;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.math.Point;
import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.gui.Renderer;
import me.shedaniel.rei.api.client.gui.widgets.Widget;
import me.shedaniel.rei.api.client.gui.widgets.Widgets;
import me.shedaniel.rei.api.client.registry.display.DisplayCategory;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.api.common.util.EntryStacks;

import dalvevio.ultimatetweaks.transformation.view.TransformationKind;
import dalvevio.ultimatetweaks.transformation.view.TransformationView;

import net.minecraft.network.chat.Component;

/**
 * Categoria de REI. Se crea una por cada tipo de transformacion, para que el
 * panel de categorias las muestre por separado.
 */
public class TransformationReiCategory implements DisplayCategory<TransformationReiDisplay> {

    /**
     * Inset from the page bounds; every widget position except the background is measured from
     * this corner.
     */
    private static final int PADDING = 5;
    /**
     * Alpha byte FF keeps the gray notes fully opaque.
     */
    private static final int TEXT_COLOR = 0xFF808080;

    private final TransformationKind kind;

    public TransformationReiCategory(TransformationKind kind) {
        this.kind = kind;
    }

    /**
     * Static so the plugin can register workstations under the same id before any category
     * instance is around; category and workstations must agree on this id for REI to link them.
     */
    public static CategoryIdentifier<TransformationReiDisplay> identifier(TransformationKind kind) {
        return CategoryIdentifier.of(kind.id());
    }

    @Override
    public CategoryIdentifier<? extends TransformationReiDisplay> getCategoryIdentifier() {
        return identifier(kind);
    }

    @Override
    public Component getTitle() {
        return kind.title();
    }

    @Override
    public Renderer getIcon() {
        return EntryStacks.of(kind.icon());
    }

    @Override
    public int getDisplayHeight() {
        // Altura fija para todas las fichas.
        return 68;
    }

    @Override
    public int getDisplayWidth(TransformationReiDisplay display) {
        // Same width for every display; the display argument is not read.
        return 160;
    }

    @Override
    public List<Widget> setupDisplay(TransformationReiDisplay display, Rectangle bounds) {
        // La ficha representa una sola transformacion.
        TransformationView transform = display.view();
        // For bounds at x 20, y 40, the layout origin becomes 25, 45.
        int left = bounds.x + PADDING;
        int top = bounds.y + PADDING;

        List<Widget> widgets = new ArrayList<>();
        // Added first so the slots, arrow and labels that follow sit on top of it.
        widgets.add(Widgets.createRecipeBase(bounds));

        // Entradas apiladas a la columna izquierda.
        int row = 0;
        // The row index is the ingredient's position in the list, so the first input goes in row
        // 0, the second in row 1, and so on.
        for (EntryIngredient input : display.getInputEntries()) {
            widgets.add(Widgets.createSlot(new Point(
                    left + TransformationView.slotX(TransformationView.INPUT_X, row),
                    top + TransformationView.slotY(row)))
                    .entries(input).markInput());
            row++;
        }

        // Salidas apiladas a la columna derecha, con su flecha al medio.
        widgets.add(Widgets.createArrow(
                new Point(left + TransformationView.ARROW_X, top + TransformationView.ARROW_Y)));
        // Reset so the outputs start at the top row of their own column instead of continuing
        // below the inputs.
        row = 0;
        for (EntryIngredient output : display.getOutputEntries()) {
            widgets.add(Widgets.createSlot(new Point(
                    left + TransformationView.slotX(TransformationView.OUTPUT_X, row),
                    top + TransformationView.slotY(row)))
                    .entries(output).markOutput());
            row++;
        }

        // Notas informativas bajo los slots, una por renglon.
        int noteLine = 0;
        // Notes come from the view, not from the display's entries; the third note lands at
        // NOTES_Y + 2 * NOTE_HEIGHT.
        for (Component note : transform.notes()) {
            widgets.add(Widgets.createLabel(
                    new Point(left + TransformationView.INPUT_X,
                            top + TransformationView.NOTES_Y + noteLine * TransformationView.NOTE_HEIGHT),
                    note).leftAligned().color(TEXT_COLOR).noShadow());
            noteLine++;
        }
        return widgets;
    }
}
