// Stand-in for FTB Chunks' ClaimedChunk: a claimed chunk and the team data of its owner.
package dev.ftb.mods.ftbchunks.api;

import dev.ftb.mods.ftbteams.api.Team;

public class ClaimedChunk {
    private final TeamData teamData;

    public ClaimedChunk(Team team) {
        this.teamData = new TeamData(team);
    }

    public TeamData getTeamData() {
        return teamData;
    }

    public record TeamData(Team getTeam) {
    }
}
