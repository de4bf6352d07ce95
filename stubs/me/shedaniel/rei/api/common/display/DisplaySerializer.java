// Stand-in for REI's DisplaySerializer: the JSON and network codecs of a display.
package me.shedaniel.rei.api.common.display;

import com.mojang.serialization.MapCodec;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public record DisplaySerializer<T>(MapCodec<T> codec, StreamCodec<RegistryFriendlyByteBuf, T> streamCodec, boolean isPersistent) {
    public static <T> DisplaySerializer<T> of(MapCodec<T> codec, StreamCodec<RegistryFriendlyByteBuf, T> streamCodec, boolean persistent) {
        return new DisplaySerializer<>(codec, streamCodec, persistent);
    }
}
