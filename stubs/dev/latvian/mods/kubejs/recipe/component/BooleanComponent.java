// Stand-in for KubeJS's BooleanComponent: the component for booleans.
package dev.latvian.mods.kubejs.recipe.component;

import com.mojang.serialization.Codec;

public final class BooleanComponent {
    public static final RecipeComponent<Boolean> BOOLEAN = () -> Codec.BOOL;

    private BooleanComponent() {}
}
