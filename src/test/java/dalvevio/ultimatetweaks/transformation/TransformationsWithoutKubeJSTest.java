/*
 * Loads the mod as the client with no other mod present, and checks that no recipe type is
 * registered in the ultimatetweaks namespace and that neither JEI nor REI gets any category or
 * display.
 */
package dalvevio.ultimatetweaks.transformation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import mezz.jei.library.load.PluginLoader;
import me.shedaniel.rei.api.common.plugins.PluginManager;

import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.Test;

class TransformationsWithoutKubeJSTest {
    @Test
    void nothingIsRegisteredOrShownInJeiOrRei() {
        ModLoader.load(Dist.CLIENT, List.of());
        assertEquals(0, BuiltInRegistries.RECIPE_TYPE.keySet().stream().filter(id -> id.getNamespace().equals("ultimatetweaks")).count());
        PluginManager rei = PluginManager.load();
        // One sum covers all three counts, so any nonzero count fails the test.
        assertEquals(0, PluginLoader.load().categories.size() + rei.categories.categories.size() + rei.displays.displays.size());
    }
}
