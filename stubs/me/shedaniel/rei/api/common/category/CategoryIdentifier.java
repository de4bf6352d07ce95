// Stand-in for REI's CategoryIdentifier: a category's id.
package me.shedaniel.rei.api.common.category;

import net.minecraft.resources.Identifier;

public record CategoryIdentifier<T>(Identifier getIdentifier) {
    public static <T> CategoryIdentifier<T> of(Identifier id) {
        return new CategoryIdentifier<>(id);
    }
}
