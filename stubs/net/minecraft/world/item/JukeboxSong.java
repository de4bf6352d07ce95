// Stand-in for Minecraft's JukeboxSong: a song a disc plays, defined by its data file.
package net.minecraft.world.item;

public final class JukeboxSong {
    private JukeboxSong() {}
}
