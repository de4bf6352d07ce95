// Stand-in for FTB Teams' BooleanProperty: an on/off team setting.
package dev.ftb.mods.ftbteams.api.property;

import net.minecraft.resources.Identifier;

public class BooleanProperty extends TeamProperty<Boolean> {
    public BooleanProperty(Identifier id, Boolean defaultValue) {
        super(id, defaultValue);
    }
}
