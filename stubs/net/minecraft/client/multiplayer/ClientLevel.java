// Stand-in for Minecraft's ClientLevel: the level the client shows, with its hardcore flag.
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final LevelData levelData;

    public ClientLevel(ResourceKey<Level> dimension, boolean hardcore) {
        super(dimension);
        this.levelData = new LevelData(hardcore);
    }

    public LevelData getLevelData() {
        return levelData;
    }

    public record LevelData(boolean isHardcore) {
    }
}
