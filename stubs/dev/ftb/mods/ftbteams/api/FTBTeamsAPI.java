// Stand-in for FTB Teams' FTBTeamsAPI: the team manager, loaded with the properties mods add.
package dev.ftb.mods.ftbteams.api;

import dev.ftb.mods.ftbteams.api.neoforge.FTBTeamsEvent;

import net.neoforged.neoforge.common.NeoForge;

public final class FTBTeamsAPI {
    private static final API API = new API();

    private FTBTeamsAPI() {}

    public static API api() {
        return API;
    }

    public static final class API {
        private TeamManager manager;

        public boolean isManagerLoaded() {
            return manager != null;
        }

        public TeamManager getManager() {
            return manager;
        }

        // Loads the manager: mods add their team properties through the collect event.
        public TeamManager loadManager() {
            FTBTeamsEvent.CollectTeamProperties event = NeoForge.EVENT_BUS.post(new FTBTeamsEvent.CollectTeamProperties());
            manager = new TeamManager(event.getProperties());
            return manager;
        }
    }
}
