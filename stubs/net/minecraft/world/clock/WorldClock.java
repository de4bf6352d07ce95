// Stand-in for Minecraft's WorldClock: a clock that counts a dimension's time.
package net.minecraft.world.clock;

public final class WorldClock {
}
