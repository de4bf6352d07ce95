// Stand-in for Minecraft's ShapedRecipeBuilder: builds a shaped crafting recipe as its JSON.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.advancements.Criterion;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class ShapedRecipeBuilder {
    private final RecipeCategory category;
    private final Item result;
    private final int count;
    private final List<String> rows = new ArrayList<>();
    private final Map<Character, Ingredient> key = new LinkedHashMap<>();
    private final Map<String, Criterion<?>> criteria = new LinkedHashMap<>();

    public ShapedRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        this.category = category;
        this.result = result.asItem();
        this.count = count;
    }

    public ShapedRecipeBuilder pattern(String row) {
        if (!rows.isEmpty() && row.length() != rows.getFirst().length()) throw new IllegalArgumentException("Pattern must be the same width on every line!");
        rows.add(row);
        return this;
    }

    public ShapedRecipeBuilder define(char symbol, Ingredient ingredient) {
        // A space symbol is accepted here; Minecraft rejects it as reserved.
        if (key.containsKey(symbol)) throw new IllegalArgumentException("Symbol '" + symbol + "' is already defined!");
        key.put(symbol, ingredient);
        return this;
    }

    public ShapedRecipeBuilder define(char symbol, ItemLike item) {
        return define(symbol, Ingredient.of(item));
    }

    public ShapedRecipeBuilder unlockedBy(String name, Criterion<?> criterion) {
        criteria.put(name, criterion);
        return this;
    }

    // Checks the recipe and hands its JSON on, under the result's id.
    public void save(RecipeOutput output) {
        Identifier id = BuiltInRegistries.ITEM.getKey(result);
        // An empty pattern is not rejected here, while Minecraft's builder throws when no pattern
        // is defined.
        if (criteria.isEmpty()) throw new IllegalStateException("No way of obtaining recipe " + id);
        for (String row : rows) {
            for (char symbol : row.toCharArray()) {
                if (symbol != ' ' && !key.containsKey(symbol)) throw new IllegalStateException("Pattern in recipe " + id + " uses undefined symbol '" + symbol + "'");
            }
        }
        key.keySet().forEach(symbol -> {
            if (rows.stream().noneMatch(row -> row.indexOf(symbol) >= 0)) throw new IllegalStateException("Ingredients are defined but not used in pattern for recipe " + id);
        });
        // No advancement is built from the criteria, unlike Minecraft's save.
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:crafting_shaped");
        json.addProperty("category", category.getFolderName());
        JsonArray pattern = new JsonArray();
        rows.forEach(pattern::add);
        json.add("pattern", pattern);
        JsonObject keys = new JsonObject();
        key.forEach((symbol, ingredient) -> keys.add(String.valueOf(symbol), Ingredient.CODEC.encode(ingredient)));
        json.add("key", keys);
        JsonObject resultJson = new JsonObject();
        resultJson.addProperty("id", id.toString());
        resultJson.addProperty("count", count);
        json.add("result", resultJson);
        output.accept(id, json);
    }
}
