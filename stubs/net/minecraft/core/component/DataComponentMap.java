// Stand-in for Minecraft's DataComponentMap: a stack's components by id.
package net.minecraft.core.component;

import java.util.Map;

public record DataComponentMap(Map<String, Object> values) {
    public Object get(String component) {
        return values.get(component);
    }
}
