/*
 * Runs the mod's client-side data generators into a temporary directory and checks the written
 * files: the English and Spanish language files, item tags and recipe JSON. A static initializer
 * loads the mod before the single test runs, and the output directory is static.
 */
package dalvevio.ultimatetweaks.datagen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import dalvevio.ultimatetweaks.zone.ZoneFlagDef;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataGeneratorsTest {
    static { ModLoader.load(Dist.CLIENT, List.of()); }
    @TempDir
    static Path out;

    private static JsonElement read(String file) throws IOException {
        return JsonParser.parseString(Files.readString(out.resolve(file)));
    }

    /**
     * Turns a tag id into its file path, so "c:tools/hammers" becomes
     * data/c/tags/item/tools/hammers.json, and returns that file's values array.
     */
    private static JsonElement tag(String tag) throws IOException {
        return read("data/" + tag.replace(":", "/tags/item/") + ".json").getAsJsonObject().get("values");
    }

    @Test
    void clientRunWritesLangTagsAndRecipes() throws IOException {
        ModLoader.runData(Dist.CLIENT, out);

        JsonObject en = read("assets/ultimatetweaks/lang/en_us.json").getAsJsonObject();
        JsonObject es = read("assets/ultimatetweaks/lang/es_es.json").getAsJsonObject();
        // Both languages must define exactly the same set of keys.
        assertEquals(en.keySet(), es.keySet());
        String plate = "item.ultimatetweaks.copper_plate";
        assertEquals("Copper Plate/Placa de Cobre", en.get(plate).getAsString() + "/" + es.get(plate).getAsString());
        // For each zone flag, the English name and the Spanish tooltip are compared as one
        // concatenated string against name(false) plus tooltip(true).
        for (ZoneFlagDef flag : ZoneFlagDef.values())
            assertEquals(flag.name(false) + flag.tooltip(true), en.get(flag.langKey()).getAsString() + es.get(flag.langKey() + ".tooltip").getAsString());

        assertEquals(10, tag("ultimatetweaks:hammers").getAsJsonArray().size());
        // The common hammers tag lists the same ten entries. The material tag marks its entries
        // required:false, so a missing Create item or ingot tag does not fail the tag.
        assertEquals(tag("ultimatetweaks:hammers"), tag("c:tools/hammers"));
        assertEquals(JsonParser.parseString("['ultimatetweaks:andesite_plate']"), tag("c:plates/andesite_alloy"));
        assertEquals(JsonParser.parseString("[{id:'create:andesite_alloy',required:false},{id:'#c:ingots/andesite_alloy',required:false}]"),
                tag("ultimatetweaks:materials/andesite_alloy"));

        // Sixty recipe files are written, and two of them are compared in full.
        assertEquals(60, out.resolve("data/ultimatetweaks/recipe").toFile().list().length);
        assertEquals(JsonParser.parseString("{type:'minecraft:crafting_shaped',category:'misc',pattern:['a  ','b  ','   '],"
                + "key:{a:'#ultimatetweaks:cutters',b:'#c:plates/andesite_alloy'},result:{id:'ultimatetweaks:andesite_wire',count:4}}"),
                read("data/ultimatetweaks/recipe/andesite_wire.json"));
        assertEquals(JsonParser.parseString("{type:'minecraft:crafting_shaped',category:'tools',pattern:['AAA','ABA',' B '],"
                + "key:{A:'minecraft:iron_ingot',B:'minecraft:stick'},result:{id:'ultimatetweaks:iron_hammer',count:1}}"),
                read("data/ultimatetweaks/recipe/iron_hammer.json"));
    }
}
