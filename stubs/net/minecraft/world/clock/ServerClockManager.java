// Stand-in for Minecraft's ServerClockManager: the ticks each clock has counted, and their sync packet.
package net.minecraft.world.clock;

import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.network.protocol.game.ClientboundSetTimePacket;

public class ServerClockManager {
    private final Holder<WorldClock> clock;
    public long totalTicks;

    public ServerClockManager(Holder<WorldClock> clock) {
        this.clock = clock;
    }

    /**
     * The clock argument is ignored; Minecraft returns that clock's own count.
     */
    public long getTotalTicks(Holder<WorldClock> clock) {
        return totalTicks;
    }

    public ClientboundSetTimePacket createFullSyncPacket() {
        return new ClientboundSetTimePacket(totalTicks, Map.of(clock, new ClockNetworkState(totalTicks, 0f, 1f)));
    }
}
