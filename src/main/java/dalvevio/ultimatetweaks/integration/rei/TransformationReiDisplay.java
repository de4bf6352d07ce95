/*
 * Wraps a TransformationView as an REI display. The constructor turns the view's item and fluid
 * inputs and outputs into entry ingredients, and the view's kind picks the category. SERIALIZER
 * stores only the kind path and the recipe id, both as a codec and as a network stream codec.
 * restore reads them back by searching TransformationClientRecipes for a view with that id, so
 * decoding works only when that client recipe list already holds the recipe.
 */
package dalvevio.ultimatetweaks.integration.rei;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.DisplaySerializer;
import me.shedaniel.rei.api.common.display.basic.BasicDisplay;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.api.common.entry.EntryStack;
import me.shedaniel.rei.api.common.util.EntryIngredients;

import dalvevio.ultimatetweaks.client.transformation.TransformationClientRecipes;
import dalvevio.ultimatetweaks.transformation.view.TransformationKind;
import dalvevio.ultimatetweaks.transformation.view.TransformationView;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.fluids.FluidStack;

/**
 * Ficha de REI de una transformacion.
 *
 * No se serializa la vista entera: solo el tipo y el id de la transformacion.
 * La vista se reconstruye en el cliente desde TransformationClientRecipes.
 */
public class TransformationReiDisplay extends BasicDisplay {

    /**
     * Both codecs write the same two fields in the same order and both end in restore, so a
     * display survives a round trip only while its recipe is still known on the reading side.
     */
    public static final DisplaySerializer<TransformationReiDisplay> SERIALIZER = DisplaySerializer.of(
            RecordCodecBuilder.mapCodec(instance -> instance.group(
                    Codec.STRING.fieldOf("kind").forGetter(display -> display.view.kind().path()),
                    Identifier.CODEC.fieldOf("id").forGetter(display -> display.view.id())
            ).apply(instance, TransformationReiDisplay::restore)),
            StreamCodec.composite(
                    ByteBufCodecs.STRING_UTF8, display -> display.view.kind().path(),
                    Identifier.STREAM_CODEC, display -> display.view.id(),
                    TransformationReiDisplay::restore
            ),
            false
    );

    private final TransformationView view;

    public TransformationReiDisplay(TransformationView view) {
        // The view id also serves as the display's location, and restore matches on that same id.
        super(inputs(view), outputs(view), Optional.of(view.id()));
        this.view = view;
    }

    public TransformationView view() {
        return view;
    }

    @Override
    public CategoryIdentifier<?> getCategoryIdentifier() {
        return TransformationReiCategory.identifier(view.kind());
    }

    @Override
    public DisplaySerializer<? extends TransformationReiDisplay> getSerializer() {
        return SERIALIZER;
    }

    /** Reconstruye la vista desde el id. Si ya no existe lanza IllegalStateException. */
    private static TransformationReiDisplay restore(String path, Identifier id) {
        // Rebuilds every view of this kind and keeps the first one with a matching id. A recipe
        // that is gone throws instead of giving an empty display.
        TransformationKind kind = TransformationKind.byPath(path);
        return TransformationView.of(kind, TransformationClientRecipes.recipes()).stream()
                .filter(view -> view.id().equals(id))
                .findFirst()
                .map(TransformationReiDisplay::new)
                .orElseThrow(() -> new IllegalStateException("Unknown transformation recipe " + id));
    }

    /** Entradas de items y de fluidos como ingredientes. */
    private static List<EntryIngredient> inputs(TransformationView view) {
        List<EntryIngredient> inputs = new ArrayList<>();
        // Each item input slot becomes one ingredient whose stacks are alternatives, and fluid
        // slots come after all item slots. Example: two item inputs and one fluid input give item
        // ingredients at 0 and 1 and the fluid at 2.
        view.itemInputs().forEach(options -> inputs.add(EntryIngredients.ofItemStacks(options)));
        view.fluidInputs().forEach(options -> inputs.add(fluids(options)));
        return inputs;
    }

    /** Salidas de items y de fluidos. */
    private static List<EntryIngredient> outputs(TransformationView view) {
        List<EntryIngredient> outputs = new ArrayList<>();
        view.itemOutputs().forEach(stack -> outputs.add(EntryIngredients.of(stack)));
        // Each output stack is its own single-choice ingredient; fluid outputs are wrapped in a
        // one-element list so they can reuse fluids.
        view.fluidOutputs().forEach(stack -> outputs.add(fluids(List.of(stack))));
        return outputs;
    }

    private static EntryIngredient fluids(List<FluidStack> options) {
        List<EntryStack<?>> stacks = new ArrayList<>();
        // Each fluid option keeps its own amount and becomes one alternative stack built by the
        // fluid renderer.
        options.forEach(stack -> stacks.add(
                TransformationReiFluidRenderer.stack(stack.getFluid(), stack.getAmount())));
        return EntryIngredient.of(stacks);
    }
}
