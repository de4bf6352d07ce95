/*
 * Registers the TransformationReiDisplay serializer with REI under ultimatetweaks:transformation,
 * so REI can encode those displays as a kind plus a recipe id and rebuild them later.
 */
package dalvevio.ultimatetweaks.integration.rei;

import me.shedaniel.rei.api.common.display.DisplaySerializerRegistry;
import me.shedaniel.rei.api.common.plugins.REICommonPlugin;
import me.shedaniel.rei.forge.REIPluginCommon;

import net.minecraft.resources.Identifier;

/**
 * Registra en REI el serializer de las fichas de transformacion.
 */
@REIPluginCommon
public class TransformationReiCommonPlugin implements REICommonPlugin {

    @Override
    public void registerDisplaySerializer(DisplaySerializerRegistry registry) {
        registry.register(
                Identifier.fromNamespaceAndPath("ultimatetweaks", "transformation"),
                TransformationReiDisplay.SERIALIZER
        );
    }
}
