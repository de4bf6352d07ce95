// Stand-in for NeoForge's LanguageProvider: collects translations and writes a lang file.
package net.neoforged.neoforge.common.data;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public abstract class LanguageProvider implements DataProvider {
    private final Map<String, String> data = new TreeMap<>();
    private final PackOutput output;
    private final String modid;
    private final String locale;

    protected LanguageProvider(PackOutput output, String modid, String locale) {
        this.output = output;
        this.modid = modid;
        this.locale = locale;
    }

    protected abstract void addTranslations();

    public void add(String key, String value) {
        if (data.put(key, value) != null) throw new IllegalStateException("Duplicate translation key " + key);
    }

    public void addItem(Supplier<? extends Item> item, String name) {
        Identifier id = BuiltInRegistries.ITEM.getKey(item.get());
        add("item." + id.getNamespace() + "." + id.getPath(), name);
    }

    @Override
    public void run() throws IOException {
        addTranslations();
        JsonObject json = new JsonObject();
        data.forEach(json::addProperty);
        // Writes the file even when no translation was added; NeoForge skips an empty one.
        output.writeJson("assets/" + modid + "/lang/" + locale + ".json", json);
    }

    @Override
    public String getName() {
        return "Languages: " + locale;
    }
}
