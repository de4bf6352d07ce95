// Stand-in for Minecraft's Ingredient: a set of items, listed or named by a tag.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class Ingredient {
    // An item id, a #tag, or a list of item ids.
    public static final Codec<Ingredient> CODEC = Codec.of(json -> {
        if (json.isJsonArray()) {
            List<Item> items = new ArrayList<>();
            json.getAsJsonArray().forEach(element -> items.add(item(element.getAsString())));
            return new Ingredient(items, null);
        }
        String text = json.getAsString();
        return text.startsWith("#") ? of(TagKey.create(Registries.ITEM, Identifier.parse(text.substring(1)))) : of(item(text));
    }, ingredient -> {
        if (ingredient.tag != null) return new JsonPrimitive("#" + ingredient.tag.location());
        if (ingredient.items.size() == 1) return new JsonPrimitive(ingredient.items.getFirst().toString());
        JsonArray array = new JsonArray();
        ingredient.items.forEach(item -> array.add(item.toString()));
        return array;
    });

    private final List<Item> items;
    private final TagKey<Item> tag;

    private Ingredient(List<Item> items, TagKey<Item> tag) {
        this.items = items;
        this.tag = tag;
    }

    private static Item item(String id) {
        return BuiltInRegistries.ITEM.getOptional(Identifier.parse(id))
                .orElseThrow(() -> new IllegalArgumentException("Unknown item " + id));
    }

    public static Ingredient of(ItemLike... items) {
        // An empty list is accepted here; Minecraft's Ingredient rejects empty ingredients.
        return new Ingredient(Stream.of(items).map(ItemLike::asItem).toList(), null);
    }

    public static Ingredient of(TagKey<Item> tag) {
        return new Ingredient(List.of(), tag);
    }

    public boolean test(ItemStack stack) {
        if (stack.isEmpty()) return false;
        return tag != null ? BuiltInRegistries.ITEM.wrapAsHolder(stack.getItem()).is(tag) : items.contains(stack.getItem());
    }

    public Stream<Holder<Item>> items() {
        if (tag == null) return items.stream().map(BuiltInRegistries.ITEM::wrapAsHolder);
        List<Holder<Item>> members = new ArrayList<>();
        BuiltInRegistries.ITEM.getTagOrEmpty(tag).forEach(members::add);
        return members.stream();
    }
}
