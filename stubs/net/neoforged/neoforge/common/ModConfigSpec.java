// Stand-in for NeoForge's ModConfigSpec: named values with defaults and ranges, readable once loaded.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private boolean loaded;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    public boolean isLoaded() {
        return loaded;
    }

    // Loads the config: every value holds its default until set.
    public void load() {
        loaded = true;
    }

    public List<ConfigValue<?>> values() {
        return values;
    }

    // Sets the value at the dotted path, as editing the config file does.
    @SuppressWarnings("unchecked")
    public <T> void set(String path, T value) {
        ((ConfigValue<T>) values.stream().filter(v -> v.getPath().equals(path)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No config value " + path))).set(value);
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private ModConfigSpec spec;

        /**
         * The comment text is dropped in this stub, whereas NeoForge's builder keeps it for the
         * next defined value and writes it into the config file.
         */
        public Builder comment(String... comment) {
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.removeLast();
            return this;
        }

        private <T, V extends ConfigValue<T>> V add(V value) {
            values.add(value);
            return value;
        }

        private String path(String name) {
            return path.isEmpty() ? name : String.join(".", path) + "." + name;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(this, path(name), defaultValue));
        }

        public ConfigValue<String> define(String name, String defaultValue) {
            return add(new ConfigValue<>(this, path(name), defaultValue, null));
        }

        public ConfigValue<String> defineInList(String name, String defaultValue, Collection<String> allowed) {
            return add(new ConfigValue<>(this, path(name), defaultValue, allowed::contains));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(this, path(name), defaultValue, min, max));
        }

        /**
         * The newElement supplier is ignored in this stub, whereas NeoForge uses it to make the
         * entry added when a list element is created in the config screen.
         */
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> defaultValue,
                                                                      Supplier<T> newElement, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(this, path(name), defaultValue,
                    list -> list.stream().allMatch(elementValidator)));
        }

        public ModConfigSpec build() {
            spec = new ModConfigSpec(List.copyOf(values));
            return spec;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final Builder builder;
        private final String path;
        private final T defaultValue;
        private final Predicate<T> validator;
        private T value;

        ConfigValue(Builder builder, String path, T defaultValue, Predicate<T> validator) {
            this.builder = builder;
            this.path = path;
            this.defaultValue = defaultValue;
            this.validator = validator;
            this.value = defaultValue;
        }

        @Override
        public T get() {
            if (builder.spec == null || !builder.spec.loaded) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            }
            return value;
        }

        // Sets the value, as editing the config file does; an invalid value falls back to the default.
        public void set(T value) {
            this.value = validator == null || validator.test(value) ? value : defaultValue;
        }

        public String getPath() {
            return path;
        }

        public T getDefault() {
            return defaultValue;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Builder builder, String path, boolean defaultValue) {
            super(builder, path, defaultValue, null);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Builder builder, String path, int defaultValue, int min, int max) {
            super(builder, path, defaultValue, value -> value >= min && value <= max);
        }
    }
}
