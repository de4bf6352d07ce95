// Stand-in for Minecraft's ClientboundSetTimePacket: the game time and the clocks a client shows.
package net.minecraft.network.protocol.game;

import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.clock.ClockNetworkState;
import net.minecraft.world.clock.WorldClock;

public record ClientboundSetTimePacket(long gameTime, Map<Holder<WorldClock>, ClockNetworkState> clocks) implements Packet {
}
