// Stand-in for Minecraft's ClockNetworkState: a clock's time as sent to a client.
package net.minecraft.world.clock;

public record ClockNetworkState(long totalTicks, float partialTick, float rate) {
}
