/*
 * Checks the mod's registries against its own resources. The lang file decides which items and
 * sound events must exist, and the creative tab must list every mod item in the order the item
 * registry gives them. A hammer wears down by one durability for each crafting use, and every
 * sound and music disc must point at events and lang keys that exist. The mod is loaded once, as
 * the client, in the static initializer.
 */
package dalvevio.ultimatetweaks.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.Test;

class RegistriesTest {
    static { ModLoader.load(Dist.CLIENT, List.of()); }
    /**
     * Static fields initialise in textual order, so this runs after the static block has loaded
     * the mod.
     */
    private static final JsonObject LANG = json("assets/ultimatetweaks/lang/en_us.json");

    private static JsonObject json(String resource) {
        return JsonParser.parseString(ModLoader.resource(resource)).getAsJsonObject();
    }

    private static List<String> ours(Registry<?> registry) {
        // Keeps only ids in the ultimatetweaks namespace, as strings such as ultimatetweaks:x.
        return registry.keySet().stream().filter(id -> id.getNamespace().equals("ultimatetweaks")).map(Object::toString).toList();
    }

    // The ids named by the lang keys <prefix>.ultimatetweaks.<name>.
    private static List<String> named(String prefix) {
        return LANG.keySet().stream().filter(key -> key.startsWith(prefix + ".ultimatetweaks."))
                .map(key -> "ultimatetweaks:" + key.substring(prefix.length() + 16)).sorted().toList();
    }

    @Test
    void itemsAreRegisteredAndToolsWearDownInCrafting() {
        // Both sides are sorted, so only the sets of ids must match: every item lang key needs an
        // item, and every item needs a lang key.
        assertEquals(named("item"), ours(BuiltInRegistries.ITEM).stream().sorted().toList());

        // The hammer of the first listed material.
        Item hammer = MaterialItems.holder(MaterialItems.MATERIALS.getFirst(), MaterialItems.Kind.HAMMER).get();
        ItemStack used = new ItemStack(hammer);
        used.setDamageValue(188);
        ItemStack left = hammer.getCraftingRemainder(used).create();
        // At damage 188 of 190, one crafting use leaves a single hammer at 189.
        assertEquals(List.of(hammer, 1, 189, 190), List.of(left.getItem(), left.getCount(), left.getDamageValue(), left.getMaxDamage()));
        // The next use would reach 190, the maximum, so the hammer breaks and leaves no remainder.
        assertNull(hammer.getCraftingRemainder(left), "the use that breaks it leaves nothing");
    }

    @Test
    void creativeTabListsEveryItemInOrderUnderTheGalacticStar() {
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getOptional(CreativeTab.ULTIMATE_TWEAKS_TAB.getId()).orElseThrow();
        assertEquals("itemGroup.ultimatetweaks", tab.getDisplayName().getString());
        assertSame(ItemsAdds.GALACTIC_STAR.get(), tab.getIconItem().getItem());
        // Not sorted here, so the tab must follow the order the item registry gives.
        assertEquals(ours(BuiltInRegistries.ITEM), tab.getDisplayItems().stream().map(stack -> stack.getItem().toString()).toList());
    }

    @Test
    void soundEventsExistAndDiscsPlayTheirSongs() {
        List<String> events = named("sound_event");
        assertEquals(events, ours(BuiltInRegistries.SOUND_EVENT).stream().sorted().toList());
        JsonObject sounds = json("assets/ultimatetweaks/sounds.json");
        // Exactly five sound definitions. Each key must be a registered event, and each subtitle
        // must be a lang key.
        assertEquals(5, sounds.size());
        sounds.keySet().forEach(event -> assertTrue(events.contains("ultimatetweaks:" + event)
                && LANG.has(sounds.getAsJsonObject(event).get("subtitle").getAsString()), event));

        for (Item disc : List.of(ItemsAdds.DISC_MCCACAO.get(), ItemsAdds.DISC_AVENGERS.get())) {
            ItemStack stack = new ItemStack(disc);
            assertEquals(1, stack.getMaxStackSize());
            // The jukebox component holds the song's key, whose path must equal the disc's own
            // path: disc ultimatetweaks:x plays song x.
            String song = ((ResourceKey<?>) stack.getComponents().get("minecraft:jukebox_playable")).identifier().getPath();
            assertEquals(disc.toString(), "ultimatetweaks:" + song);
            // The song file, found by that path, must name a registered event and a description
            // key that exists in the lang file.
            JsonObject file = json("data/ultimatetweaks/jukebox_song/" + song + ".json");
            assertTrue(events.contains(file.get("sound_event").getAsString()), song);
            assertTrue(LANG.has(file.getAsJsonObject("description").get("translate").getAsString()), song);
        }
    }
}
