// Stand-in for KubeJS's FluidStackComponent: the component for fluid stacks.
package dev.latvian.mods.kubejs.recipe.component;

import net.neoforged.neoforge.fluids.FluidStack;

public final class FluidStackComponent {
    public static final RecipeComponent<FluidStack> FLUID_STACK = () -> FluidStack.CODEC;

    private FluidStackComponent() {}
}
