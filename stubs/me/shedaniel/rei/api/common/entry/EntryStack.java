// Stand-in for REI's EntryStack: a value REI shows, with its settings such as the renderer.
package me.shedaniel.rei.api.common.entry;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import me.shedaniel.rei.api.client.entry.renderer.EntryRenderer;
import me.shedaniel.rei.api.client.gui.Renderer;

public class EntryStack<T> implements Renderer {
    private final T value;
    private final Map<Settings<?>, Object> settings = new HashMap<>();

    public EntryStack(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public <R> EntryStack<T> setting(Settings<R> setting, R value) {
        settings.put(setting, value);
        return this;
    }

    /**
     * An unset setting gives null in this stub, while REI falls back to the setting's default
     * value.
     */
    @SuppressWarnings("unchecked")
    public <R> R get(Settings<R> setting) {
        return (R) settings.get(setting);
    }

    public static final class Settings<R> {
        public static final Settings<Function<EntryStack<?>, EntryRenderer<?>>> RENDERER = new Settings<>();

        private Settings() {}
    }
}
