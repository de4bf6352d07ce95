// Stand-in for REI's DisplaySerializerRegistry: display serializers by id.
package me.shedaniel.rei.api.common.display;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class DisplaySerializerRegistry {
    public final Map<Identifier, DisplaySerializer<?>> serializers = new LinkedHashMap<>();

    public void register(Identifier id, DisplaySerializer<?> serializer) {
        serializers.put(id, serializer);
    }
}
