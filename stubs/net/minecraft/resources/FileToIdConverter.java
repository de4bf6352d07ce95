// Stand-in for Minecraft's FileToIdConverter: maps data files under a folder to ids.
package net.minecraft.resources;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.server.packs.resources.ResourceManager;

public class FileToIdConverter {
    private final String prefix;
    private final String extension;

    public FileToIdConverter(String prefix, String extension) {
        this.prefix = prefix;
        this.extension = extension;
    }

    public static FileToIdConverter json(String directory) {
        return new FileToIdConverter(directory, ".json");
    }

    // Each matching file's text, by the id it stands for.
    public Map<Identifier, String> listMatchingResources(ResourceManager manager) {
        Map<Identifier, String> files = new TreeMap<>();
        manager.listResources(prefix, extension).forEach((file, text) -> files.put(Identifier.fromNamespaceAndPath(
                file.getNamespace(), file.getPath().substring(prefix.length() + 1, file.getPath().length() - extension.length())), text));
        return files;
    }
}
