// Stand-in for FTB Teams' Team: a team with its ranks, owner and property values.
package dev.ftb.mods.ftbteams.api;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import dev.ftb.mods.ftbteams.api.property.TeamProperty;

import net.minecraft.network.chat.Component;

/**
 * A concrete class here, whereas Team in the FTB Teams API is an interface.
 */
public class Team {
    private final UUID id = UUID.randomUUID();
    private final String name;
    private final UUID owner;
    private final boolean serverTeam;
    private final Map<UUID, TeamRank> ranks = new HashMap<>();
    private final Map<TeamProperty<?>, Object> properties = new HashMap<>();
    private boolean dirty;

    public Team(String name, UUID owner, boolean serverTeam) {
        this.name = name;
        this.owner = owner;
        this.serverTeam = serverTeam;
    }

    public UUID getId() {
        return id;
    }

    public Component getName() {
        return Component.literal(name);
    }

    public UUID getOwner() {
        return owner;
    }

    public boolean isServerTeam() {
        return serverTeam;
    }

    public TeamRank getRankForPlayer(UUID player) {
        return ranks.getOrDefault(player, TeamRank.NONE);
    }

    public void setRank(UUID player, TeamRank rank) {
        ranks.put(player, rank);
    }

    @SuppressWarnings("unchecked")
    public <T> T getProperty(TeamProperty<T> property) {
        return properties.containsKey(property) ? (T) properties.get(property) : property.getDefaultValue();
    }

    public <T> void setProperty(TeamProperty<T> property, T value) {
        properties.put(property, value);
    }

    /**
     * Only sets the flag that isDirty reads; FTB Teams also queues the team to be saved.
     */
    public void markDirty() {
        dirty = true;
    }

    public boolean isDirty() {
        return dirty;
    }
}
