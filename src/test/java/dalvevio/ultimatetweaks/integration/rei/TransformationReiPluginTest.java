/*
 * Runs the REI plugin against a world started by TransformationDatapack. A player joins and REI's
 * plugins load, then the test checks the categories, the burning category's workstations and the
 * displays in load order. It then round-trips one display through the codec of the serializer
 * registered under ultimatetweaks:transformation. The encoded form holds only the kind and the
 * recipe id, so decoding has to find the recipe again by those two keys, and it fails when they no
 * longer match.
 */
package dalvevio.ultimatetweaks.integration.rei;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.gson.JsonElement;

import java.nio.file.Path;
import java.util.List;

import me.shedaniel.rei.api.common.entry.EntryStack;
import me.shedaniel.rei.api.common.plugins.PluginManager;

import dalvevio.ultimatetweaks.transformation.TransformationDatapack;
import dalvevio.ultimatetweaks.transformation.view.TransformationKind;

import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TransformationReiPluginTest {
    @Test
    void reiShowsCategoriesWithWorkstationsAndDisplaysItsSerializerRestoresById(@TempDir Path world) throws Exception {
        MinecraftServer server = TransformationDatapack.start(world);
        server.addPlayer(server.overworld(), 0, 64, 0);
        PluginManager rei = PluginManager.load();

        // Five categories, the same number as the five recipe kinds written by
        // TransformationDatapack.
        assertEquals(5, rei.categories.categories.size());
        assertEquals("[1 minecraft:lava_bucket, 1 minecraft:flint_and_steel, 1 minecraft:fire_charge, FluidStack[getFluid=minecraft:lava, getAmount=1000]]",
                rei.categories.workstations.get(TransformationReiCategory.identifier(TransformationKind.BURNING)).stream().map(EntryStack::getValue).toList().toString());
        // Seven displays from the eight recipe files, without test:bad, which the codec refuses.
        // Copper comes before iron here, unlike the order of the files.
        assertEquals(List.of("copper", "iron", "lava", "burn", "boom", "logs", "stone"),
                rei.displays.displays.stream().map(display -> ((TransformationReiDisplay) display).view().id().getPath()).toList());

        assertSame(TransformationReiDisplay.SERIALIZER, rei.serializers.serializers.get(Identifier.parse("ultimatetweaks:transformation")));
        var codec = TransformationReiDisplay.SERIALIZER.codec().codec();
        // Index 1 is iron, by the order asserted just above.
        TransformationReiDisplay iron = (TransformationReiDisplay) rei.displays.displays.get(1);
        JsonElement json = codec.encode(iron);
        // No inputs or outputs are encoded, only the kind and the id.
        assertEquals("{\"kind\":\"item_in_fluid\",\"id\":\"test:iron\"}", json.toString());
        // Inputs match after decoding, so decode rebuilt the view from the loaded recipe.
        assertEquals(iron.view().itemInputs().toString(), codec.decode(json).view().itemInputs().toString());
        json.getAsJsonObject().addProperty("kind", "burning");
        // With the kind changed to burning, test:iron is no longer found under that kind. The
        // thrown RuntimeException carries the lookup failure as its cause.
        assertEquals("Unknown transformation recipe test:iron", assertThrows(RuntimeException.class, () -> codec.decode(json)).getCause().getMessage());
    }
}
