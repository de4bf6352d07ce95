// Stand-in for NeoForge's FMLPaths: the game folder, set by the loader.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR;

    private Path path = Path.of(".").toAbsolutePath().normalize();

    public Path get() {
        return path;
    }

    public void set(Path path) {
        this.path = path;
    }
}
