// Stand-in for FTB Teams' FTBTeamsEvent: the events FTB Teams posts on NeoForge's bus.
package dev.ftb.mods.ftbteams.api.neoforge;

import java.util.ArrayList;
import java.util.List;

import dev.ftb.mods.ftbteams.api.property.TeamProperty;

import net.neoforged.bus.api.Event;

public final class FTBTeamsEvent {
    private FTBTeamsEvent() {}

    public static class CollectTeamProperties extends Event {
        private final List<TeamProperty<?>> properties = new ArrayList<>();

        public void addProperty(TeamProperty<?> property) {
            properties.add(property);
        }

        public List<TeamProperty<?>> getProperties() {
            return properties;
        }
    }
}
