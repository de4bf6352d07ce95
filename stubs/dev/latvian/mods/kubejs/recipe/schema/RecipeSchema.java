// Stand-in for KubeJS's RecipeSchema: a recipe's keys and the argument lists a script builds it with.
package dev.latvian.mods.kubejs.recipe.schema;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import dev.latvian.mods.kubejs.recipe.RecipeKey;

import net.minecraft.resources.Identifier;

public class RecipeSchema {
    public final List<RecipeKey<?>> keys;
    public final List<List<RecipeKey<?>>> constructors = new ArrayList<>();

    public RecipeSchema(RecipeKey<?>... keys) {
        this.keys = List.of(keys);
    }

    public RecipeSchema constructor(RecipeKey<?>... keys) {
        constructors.add(List.of(keys));
        return this;
    }

    // The recipe JSON a script's call with these arguments makes: given keys, then defaults that are always written.
    public JsonObject create(Identifier type, Object... arguments) {
        List<RecipeKey<?>> constructor = constructors.stream().filter(keys -> keys.size() == arguments.length).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No constructor of " + type + " takes " + arguments.length + " arguments"));
        JsonObject json = new JsonObject();
        json.addProperty("type", type.toString());
        for (int i = 0; i < arguments.length; i++) write(json, constructor.get(i), arguments[i]);
        for (RecipeKey<?> key : keys) {
            if (!json.has(key.name) && key.optional != null && key.alwaysWrite) write(json, key, key.optional);
        }
        return json;
    }

    @SuppressWarnings("unchecked")
    private static <T> void write(JsonObject json, RecipeKey<T> key, Object value) {
        json.add(key.name, key.component.codec().encode((T) value));
    }
}
