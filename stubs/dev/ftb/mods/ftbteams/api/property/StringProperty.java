// Stand-in for FTB Teams' StringProperty: a text team setting.
package dev.ftb.mods.ftbteams.api.property;

import net.minecraft.resources.Identifier;

public class StringProperty extends TeamProperty<String> {
    public StringProperty(Identifier id, String defaultValue) {
        super(id, defaultValue);
    }
}
