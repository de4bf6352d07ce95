// Stand-in for DataFixerUpper's RecordCodecBuilder: groups field codecs into a record codec.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function5;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    /**
     * Public here, whereas DataFixerUpper makes these through MapCodec.forGetter.
     */
    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static <O> Codec<O> create(Function<Instance<O>, MapCodec<O>> builder) {
        return mapCodec(builder).codec();
    }

    /**
     * Only groups of two, three or five fields exist here; DataFixerUpper's Instance offers group
     * for one to sixteen fields.
     */
    public static final class Instance<O> {
        @SuppressWarnings("unchecked")
        public <A, B> Group<O, BiFunction<A, B, O>> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
            return new Group<>(List.of(a, b), (f, v) -> f.apply((A) v[0], (B) v[1]));
        }

        @SuppressWarnings("unchecked")
        public <A, B, C> Group<O, Function3<A, B, C, O>> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b,
                                                              RecordCodecBuilder<O, C> c) {
            return new Group<>(List.of(a, b, c), (f, v) -> f.apply((A) v[0], (B) v[1], (C) v[2]));
        }

        @SuppressWarnings("unchecked")
        public <A, B, C, D, E> Group<O, Function5<A, B, C, D, E, O>> group(
                RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
                RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e) {
            return new Group<>(List.of(a, b, c, d, e),
                    (f, v) -> f.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3], (E) v[4]));
        }
    }

    public static final class Group<O, F> {
        private final List<RecordCodecBuilder<O, ?>> fields;
        private final BiFunction<F, Object[], O> invoker;

        Group(List<RecordCodecBuilder<O, ?>> fields, BiFunction<F, Object[], O> invoker) {
            this.fields = fields;
            this.invoker = invoker;
        }

        public MapCodec<O> apply(Instance<O> instance, F constructor) {
            return new MapCodec<>() {
                @Override
                public O decode(JsonObject json) {
                    Object[] values = new Object[fields.size()];
                    // The first failing field throws and stops decoding, while DataFixerUpper
                    // combines the fields' errors into one DataResult.
                    for (int i = 0; i < values.length; i++) values[i] = fields.get(i).field.decode(json);
                    return invoker.apply(constructor, values);
                }

                @Override
                public void encode(O value, JsonObject json) {
                    fields.forEach(field -> write(field, value, json));
                }
            };
        }

        private static <O, T> void write(RecordCodecBuilder<O, T> field, O value, JsonObject json) {
            field.field.encode(field.getter.apply(value), json);
        }
    }
}
