// Stand-in for KubeJS's NumberComponent: the components for whole and decimal numbers.
package dev.latvian.mods.kubejs.recipe.component;

import com.mojang.serialization.Codec;

public final class NumberComponent {
    public static final RecipeComponent<Integer> INT = () -> Codec.INT;
    public static final RecipeComponent<Float> FLOAT = () -> Codec.FLOAT;

    private NumberComponent() {}
}
