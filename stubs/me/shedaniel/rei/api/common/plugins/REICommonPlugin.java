// Stand-in for REI's REICommonPlugin: a plugin's common registration steps.
package me.shedaniel.rei.api.common.plugins;

import me.shedaniel.rei.api.common.display.DisplaySerializerRegistry;

public interface REICommonPlugin {
    default void registerDisplaySerializer(DisplaySerializerRegistry registry) {
    }
}
