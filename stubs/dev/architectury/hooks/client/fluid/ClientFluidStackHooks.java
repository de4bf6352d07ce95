// Stand-in for Architectury's ClientFluidStackHooks: a fluid's still sprite and tint.
package dev.architectury.hooks.client.fluid;

import dev.architectury.fluid.FluidStack;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.material.Fluids;

public final class ClientFluidStackHooks {
    private ClientFluidStackHooks() {}

    public static TextureAtlasSprite getStillTexture(FluidStack stack) {
        Identifier id = BuiltInRegistries.FLUID.getKey(stack.getFluid());
        return new TextureAtlasSprite(Identifier.fromNamespaceAndPath(id.getNamespace(), "block/" + id.getPath() + "_still"));
    }

    // Water is tinted blue; other fluids keep their texture's colour.
    public static int getColor(FluidStack stack) {
        return stack.getFluid() == Fluids.WATER ? 0x3F76E4 : 0xFFFFFF;
    }
}
