// Stand-in for KubeJS's StringComponent: the component for strings.
package dev.latvian.mods.kubejs.recipe.component;

import com.mojang.serialization.Codec;

public final class StringComponent {
    public static final RecipeComponent<String> STRING = () -> Codec.STRING;

    private StringComponent() {}
}
