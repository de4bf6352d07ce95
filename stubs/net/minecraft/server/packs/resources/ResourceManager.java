// Stand-in for Minecraft's ResourceManager: the data files of the world's datapacks.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

public class ResourceManager {
    private final List<Path> packs;

    // Each pack folder holds data/<namespace>/...
    public ResourceManager(List<Path> packs) {
        this.packs = packs;
    }

    // The text of each file under data/<namespace>/<directory> with the extension, by namespace:path.
    public Map<Identifier, String> listResources(String directory, String extension) {
        Map<Identifier, String> found = new TreeMap<>();
        for (Path pack : packs) {
            Path data = pack.resolve("data");
            if (!Files.isDirectory(data)) continue;
            try (Stream<Path> files = Files.walk(data)) {
                for (Path file : files.filter(Files::isRegularFile).toList()) {
                    Path relative = data.relativize(file);
                    String path = relative.subpath(1, relative.getNameCount()).toString().replace('\\', '/');
                    // Filters by folder and ending only, where the game takes a test on the id,
                    // and reads each file now instead of returning a resource.
                    if (path.startsWith(directory + "/") && path.endsWith(extension)) {
                        found.put(Identifier.fromNamespaceAndPath(relative.getName(0).toString(), path), Files.readString(file));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return found;
    }
}
