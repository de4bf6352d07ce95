// Stand-in for FTB Teams' TeamProperty: a named team setting with its default.
package dev.ftb.mods.ftbteams.api.property;

import net.minecraft.resources.Identifier;

public abstract class TeamProperty<T> {
    private final Identifier id;
    private final T defaultValue;

    protected TeamProperty(Identifier id, T defaultValue) {
        this.id = id;
        this.defaultValue = defaultValue;
    }

    public Identifier getId() {
        return id;
    }

    public T getDefaultValue() {
        return defaultValue;
    }
}
