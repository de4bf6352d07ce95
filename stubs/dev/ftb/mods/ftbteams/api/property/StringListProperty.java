// Stand-in for FTB Teams' StringListProperty: a team setting holding lines of text.
package dev.ftb.mods.ftbteams.api.property;

import java.util.List;

import net.minecraft.resources.Identifier;

public class StringListProperty extends TeamProperty<List<String>> {
    public StringListProperty(Identifier id, List<String> defaultValue) {
        super(id, defaultValue);
    }
}
