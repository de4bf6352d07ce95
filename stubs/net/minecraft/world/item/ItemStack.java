// Stand-in for Minecraft's ItemStack: an item, a count and a damage value.
package net.minecraft.world.item;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.ItemLike;

public final class ItemStack implements ItemInstance {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    /**
     * Only id and count are read and written, so damage and other components are dropped, unlike
     * Minecraft's codec, which also carries the component patch.
     */
    public static final Codec<ItemStack> CODEC = Codec.of(json -> {
        JsonObject object = json.getAsJsonObject();
        Identifier id = Identifier.parse(object.get("id").getAsString());
        Item item = BuiltInRegistries.ITEM.getOptional(id).orElseThrow(() -> new JsonParseException("Unknown item " + id));
        return new ItemStack(item, object.has("count") ? object.get("count").getAsInt() : 1);
    }, stack -> {
        JsonObject object = new JsonObject();
        object.addProperty("id", stack.getItem().toString());
        object.addProperty("count", stack.getCount());
        return object;
    });

    /**
     * Writes the item id as text and then the count, with no components; Minecraft's codec writes
     * the count first, then the item by registry id.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = StreamCodec.of((buffer, stack) -> {
        ByteBufCodecs.STRING_UTF8.encode(buffer, stack.getItem().toString());
        buffer.writeVarInt(stack.getCount());
    }, buffer -> new ItemStack(BuiltInRegistries.ITEM.getOptional(Identifier.parse(buffer.readUtf())).orElseThrow(), buffer.readVarInt()));

    private final Item item;
    private int count;
    private int damage;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public ItemStack(Holder<Item> item, int count) {
        this(item.value(), count);
    }

    public static boolean isSameItem(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem();
    }

    public boolean isEmpty() {
        return item == null || item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void shrink(int amount) {
        this.count -= amount;
    }

    public int getMaxStackSize() {
        return getItem().properties.maxStackSize;
    }

    public int getMaxDamage() {
        return getItem().properties.maxDamage;
    }

    public int getDamageValue() {
        return damage;
    }

    public void setDamageValue(int damage) {
        // Stored unclamped here; Minecraft clamps the damage to between 0 and the max damage.
        this.damage = damage;
    }

    public DataComponentMap getComponents() {
        // Built fresh from the item's properties on each call and holding only these components,
        // where Minecraft's stack keeps its own component map.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("minecraft:max_stack_size", getMaxStackSize());
        if (getMaxDamage() > 0) {
            values.put("minecraft:max_damage", getMaxDamage());
            values.put("minecraft:damage", damage);
        }
        if (getItem().properties.jukeboxSong != null) values.put("minecraft:jukebox_playable", getItem().properties.jukeboxSong);
        return new DataComponentMap(values);
    }

    public ItemStack copy() {
        return copyWithCount(getCount());
    }

    public ItemStack copyWithCount(int count) {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        return copy;
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
