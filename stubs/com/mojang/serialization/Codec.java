// Stand-in for DataFixerUpper's Codec: reads and writes a value as gson JSON.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public interface Codec<A> {
    /**
     * STRING here also accepts numbers and booleans, which getAsString turns into text, while
     * DataFixerUpper's JsonOps accepts only JSON strings.
     */
    Codec<String> STRING = of(JsonElement::getAsString, JsonPrimitive::new);
    Codec<Boolean> BOOL = of(JsonElement::getAsBoolean, JsonPrimitive::new);
    Codec<Integer> INT = of(JsonElement::getAsInt, JsonPrimitive::new);
    Codec<Float> FLOAT = of(JsonElement::getAsFloat, JsonPrimitive::new);

    /**
     * Decoding throws JsonParseException here, whereas DataFixerUpper's codecs decode through
     * DynamicOps and report failure as an error DataResult.
     */
    A decode(JsonElement json);

    JsonElement encode(A value);

    static <A> Codec<A> of(Function<JsonElement, A> decoder, Function<A, JsonElement> encoder) {
        return new Codec<>() {
            @Override
            public A decode(JsonElement json) {
                try {
                    return decoder.apply(json);
                } catch (UnsupportedOperationException | IllegalStateException | NumberFormatException e) {
                    throw new JsonParseException("Not a valid value: " + json, e);
                }
            }

            @Override
            public JsonElement encode(A value) {
                return encoder.apply(value);
            }
        };
    }

    static Codec<Float> floatRange(float min, float max) {
        return of(json -> {
            float value = FLOAT.decode(json);
            if (value < min || value > max) throw new JsonParseException("Value " + value + " outside of range [" + min + ":" + max + "]");
            return value;
        }, JsonPrimitive::new);
    }

    default Codec<List<A>> listOf() {
        return of(json -> {
            if (!json.isJsonArray()) throw new JsonParseException("Not a list: " + json);
            List<A> list = new ArrayList<>();
            json.getAsJsonArray().forEach(element -> list.add(decode(element)));
            return List.copyOf(list);
        }, list -> {
            JsonArray array = new JsonArray();
            list.forEach(value -> array.add(encode(value)));
            return array;
        });
    }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>() {
            @Override
            public A decode(JsonObject json) {
                if (!json.has(name)) throw new JsonParseException("No key " + name + " in " + json);
                return Codec.this.decode(json.get(name));
            }

            @Override
            public void encode(A value, JsonObject json) {
                json.add(name, Codec.this.encode(value));
            }
        };
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return new MapCodec<>() {
            @Override
            public A decode(JsonObject json) {
                return json.has(name) ? Codec.this.decode(json.get(name)) : defaultValue;
            }

            @Override
            public void encode(A value, JsonObject json) {
                if (!value.equals(defaultValue)) json.add(name, Codec.this.encode(value));
            }
        };
    }
}
