// Stand-in for NeoForge's FluidIngredient: the fluids a recipe accepts.
package net.neoforged.neoforge.fluids.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;

/**
 * Only plain fluid ids are read in this stub, unlike NeoForge's FluidIngredient, which also
 * matches fluid tags.
 */
public final class FluidIngredient {
    // A fluid id or a list of fluid ids.
    public static final Codec<FluidIngredient> CODEC = Codec.of(json -> {
        List<Fluid> fluids = new ArrayList<>();
        if (json.isJsonArray()) json.getAsJsonArray().forEach(element -> fluids.add(fluid(element.getAsString())));
        else fluids.add(fluid(json.getAsString()));
        return new FluidIngredient(fluids);
    }, ingredient -> {
        if (ingredient.fluids.size() == 1) return new JsonPrimitive(id(ingredient.fluids.getFirst()));
        JsonArray array = new JsonArray();
        ingredient.fluids.forEach(fluid -> array.add(id(fluid)));
        return array;
    });

    private static final StreamCodec<RegistryFriendlyByteBuf, List<String>> IDS = ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list());
    public static final StreamCodec<RegistryFriendlyByteBuf, FluidIngredient> STREAM_CODEC = StreamCodec.of(
            (buffer, ingredient) -> IDS.encode(buffer, ingredient.fluids.stream().map(FluidIngredient::id).toList()),
            buffer -> new FluidIngredient(IDS.decode(buffer).stream().map(FluidIngredient::fluid).toList()));

    private final List<Fluid> fluids;

    private FluidIngredient(List<Fluid> fluids) {
        this.fluids = List.copyOf(fluids);
    }

    private static Fluid fluid(String id) {
        return BuiltInRegistries.FLUID.getOptional(Identifier.parse(id))
                .orElseThrow(() -> new IllegalArgumentException("Unknown fluid " + id));
    }

    private static String id(Fluid fluid) {
        return BuiltInRegistries.FLUID.getKey(fluid).toString();
    }

    public boolean test(FluidStack stack) {
        return fluids.contains(stack.getFluid());
    }

    public List<Holder<Fluid>> fluids() {
        return fluids.stream().map(BuiltInRegistries.FLUID::wrapAsHolder).toList();
    }
}
