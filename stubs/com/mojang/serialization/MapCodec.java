// Stand-in for DataFixerUpper's MapCodec: reads and writes fields of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.function.Function;

import com.mojang.serialization.codecs.RecordCodecBuilder;

public abstract class MapCodec<A> {
    public abstract A decode(JsonObject json);

    public abstract void encode(A value, JsonObject json);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    public Codec<A> codec() {
        // A value that is not a JSON object throws here; DataFixerUpper's MapCodec returns a
        // failed DataResult instead.
        return Codec.of(json -> {
            if (!json.isJsonObject()) throw new JsonParseException("Not an object: " + json);
            return decode(json.getAsJsonObject());
        }, value -> {
            JsonObject json = new JsonObject();
            encode(value, json);
            return (JsonElement) json;
        });
    }
}
