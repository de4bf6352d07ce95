// Stand-in for NeoForge's ItemTagsProvider: collects item tags and writes their files.
package net.neoforged.neoforge.common.data;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.TagBuilder;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public abstract class ItemTagsProvider implements DataProvider {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final Map<TagKey<Item>, TagBuilder> builders = new LinkedHashMap<>();

    /**
     * modId is ignored here, unlike NeoForge's provider.
     */
    protected ItemTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId) {
        this.output = output;
        this.lookupProvider = lookupProvider;
    }

    protected abstract void addTags(HolderLookup.Provider provider);

    protected TagBuilder tag(TagKey<Item> tag) {
        return getOrCreateRawBuilder(tag);
    }

    protected TagBuilder getOrCreateRawBuilder(TagKey<Item> tag) {
        return builders.computeIfAbsent(tag, ignored -> new TagBuilder());
    }

    // Writes each tag to data/<namespace>/tags/item/<path>.json.
    @Override
    public void run() throws IOException {
        addTags(lookupProvider.join());
        for (Map.Entry<TagKey<Item>, TagBuilder> entry : builders.entrySet()) {
            output.writeJson("data/" + entry.getKey().location().getNamespace() + "/tags/item/"
                    + entry.getKey().location().getPath() + ".json", entry.getValue().build());
        }
    }

    /**
     * A fixed name, without the mod id that NeoForge's name includes.
     */
    @Override
    public String getName() {
        return "Tags for minecraft:item";
    }
}
