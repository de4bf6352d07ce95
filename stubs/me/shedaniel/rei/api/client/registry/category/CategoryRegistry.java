// Stand-in for REI's CategoryRegistry: the categories plugins add, with their workstations.
package me.shedaniel.rei.api.client.registry.category;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.shedaniel.rei.api.client.registry.display.DisplayCategory;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.entry.EntryStack;

public class CategoryRegistry {
    public final List<DisplayCategory<?>> categories = new ArrayList<>();
    public final Map<CategoryIdentifier<?>, List<EntryStack<?>>> workstations = new LinkedHashMap<>();

    public void add(DisplayCategory<?> category) {
        categories.add(category);
    }

    public void addWorkstations(CategoryIdentifier<?> category, EntryStack<?>... stacks) {
        workstations.computeIfAbsent(category, ignored -> new ArrayList<>()).addAll(List.of(stacks));
    }
}
