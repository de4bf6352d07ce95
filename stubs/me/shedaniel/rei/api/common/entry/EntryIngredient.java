// Stand-in for REI's EntryIngredient: the alternatives one slot cycles through.
package me.shedaniel.rei.api.common.entry;

import java.util.List;

public record EntryIngredient(List<EntryStack<?>> stacks) {
    public static EntryIngredient of(List<? extends EntryStack<?>> stacks) {
        return new EntryIngredient(List.copyOf(stacks));
    }
}
