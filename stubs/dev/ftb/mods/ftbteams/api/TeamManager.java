// Stand-in for FTB Teams' TeamManager: the server's teams, and the properties mods collected for them.
package dev.ftb.mods.ftbteams.api;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import dev.ftb.mods.ftbteams.api.property.TeamProperty;

public class TeamManager {
    private final Map<UUID, Team> teams = new LinkedHashMap<>();
    private final List<TeamProperty<?>> properties;

    TeamManager(List<TeamProperty<?>> properties) {
        this.properties = properties;
    }

    public Optional<Team> getTeamByID(UUID id) {
        return Optional.ofNullable(teams.get(id));
    }

    public Collection<Team> getTeams() {
        return teams.values();
    }

    public Team addTeam(Team team) {
        teams.put(team.getId(), team);
        return team;
    }

    // The team settings collected when the manager loaded.
    public List<TeamProperty<?>> getProperties() {
        return properties;
    }
}
