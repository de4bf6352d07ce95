// Stand-in for Minecraft's SimpleJsonResourceReloadListener: decodes a folder of JSON files with a codec.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.Identifier;
import net.minecraft.util.profiling.ProfilerFiller;

import org.slf4j.Logger;

public abstract class SimpleJsonResourceReloadListener<T> implements PreparableReloadListener {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final Codec<T> codec;
    private final FileToIdConverter lister;

    protected SimpleJsonResourceReloadListener(Codec<T> codec, FileToIdConverter lister) {
        this.codec = codec;
        this.lister = lister;
    }

    @Override
    public void reload(ResourceManager manager) {
        Map<Identifier, T> decoded = new LinkedHashMap<>();
        lister.listMatchingResources(manager).forEach((id, text) -> {
            try {
                decoded.put(id, codec.decode(JsonParser.parseString(text)));
            } catch (RuntimeException e) {
                LOGGER.error("Couldn't parse data file '{}': {}", id, e.getMessage());
            }
        });
        // All listing, decoding and apply run at once on the caller's thread here; the game
        // prepares in the background and applies later.
        apply(decoded, manager, ProfilerFiller.INACTIVE);
    }

    protected abstract void apply(Map<Identifier, T> files, ResourceManager manager, ProfilerFiller profiler);
}
