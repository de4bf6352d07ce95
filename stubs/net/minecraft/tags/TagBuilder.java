// Stand-in for Minecraft's TagBuilder: the entries of a tag file, required or optional.
package net.minecraft.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public class TagBuilder {
    private final JsonArray values = new JsonArray();

    public TagBuilder add(Item item) {
        values.add(BuiltInRegistries.ITEM.getKey(item).toString());
        return this;
    }

    public TagBuilder addOptionalElement(Identifier id) {
        return optional(id.toString());
    }

    public TagBuilder addOptionalTag(Identifier id) {
        return optional("#" + id);
    }

    private TagBuilder optional(String id) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", id);
        entry.addProperty("required", false);
        values.add(entry);
        return this;
    }

    /**
     * Gives the tag file's JSON here, where Minecraft's TagBuilder.build gives a list of TagEntry.
     */
    public JsonObject build() {
        JsonObject json = new JsonObject();
        json.add("values", values);
        return json;
    }
}
