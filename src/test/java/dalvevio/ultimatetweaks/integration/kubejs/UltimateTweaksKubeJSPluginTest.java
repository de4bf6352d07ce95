/*
 * Checks that recipes written through the mod's KubeJS recipe schemas come out as JSON that the
 * mod's own serializers accept. One helper turns a script mapping name and its arguments into that
 * JSON, the way a script call would. Another helper finds the serializer named by the JSON's type
 * and decodes the JSON with its codec. The test loads the kubejs mod, builds shared gold, iron and
 * water arguments, and runs each of the five recipe kinds through both helpers.
 */
package dalvevio.ultimatetweaks.integration.kubejs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import dev.latvian.mods.kubejs.plugin.KubeJSPlugins;

import java.util.List;

import dalvevio.ultimatetweaks.transformation.recipe.ItemInFluidRecipe;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.crafting.SizedIngredient;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.crafting.FluidIngredient;

import org.junit.jupiter.api.Test;

class UltimateTweaksKubeJSPluginTest {
    private final KubeJSPlugins kubejs = KubeJSPlugins.load();

    // The JSON a script's event.recipes.<mapping>(arguments) writes.
    private JsonObject script(String mapping, Object... arguments) {
        // The mapping name resolves to a recipe type id, and the path of that id selects the
        // schema inside the ultimatetweaks namespace.
        Identifier type = kubejs.mappings.mappings.get(mapping);
        return kubejs.schemas.namespaces.get("ultimatetweaks").schemas.get(type.getPath()).create(type, arguments);
    }

    private static Object decode(JsonObject json) {
        // orElseThrow makes a type with no registered serializer fail the test rather than yield
        // nothing.
        return BuiltInRegistries.RECIPE_SERIALIZER.getOptional(Identifier.parse(json.get("type").getAsString())).orElseThrow().codec().decode(json);
    }

    @Test
    void scriptsWriteEachKindOfRecipeWithItsDefaultsAndTheModDecodesIt() {
        ModLoader.load(Dist.DEDICATED_SERVER, List.of("kubejs"));
        List<ItemStack> gold = List.of(new ItemStack(Items.GOLD_INGOT, 2));
        SizedIngredient iron = new SizedIngredient(Ingredient.of(Items.IRON_INGOT), 3);
        FluidIngredient water = FluidIngredient.CODEC.decode(new JsonPrimitive("water"));

        // Only results, ingredient and fluid are passed, so duration 20 and a consume_fluid_chance
        // of 0.0 are schema defaults; the decoded recipe keeps the count 3, the two gold ingots
        // and that duration.
        JsonObject json = script("transformationItemInFluid", gold, iron, water);
        assertEquals("20 0.0", json.get("duration") + " " + json.get("consume_fluid_chance"));
        ItemInFluidRecipe inFluid = (ItemInFluidRecipe) decode(json);
        assertEquals("3 [2 minecraft:gold_ingot] 20", inFluid.ingredient().count() + " " + inFluid.results() + " " + inFluid.duration());

        // The other four kinds are only decoded, so a schema writing JSON their codec rejects
        // throws here; the block explosion input is the tag string #logs.
        decode(script("transformationFluidToFluid", new FluidStack(Fluids.LAVA, 500), water, List.of(iron)));
        decode(script("transformationBurning", gold, iron));
        decode(script("transformationItemExplosion", gold, iron));
        decode(script("transformationBlockExplosion", gold, "#logs"));
    }
}
