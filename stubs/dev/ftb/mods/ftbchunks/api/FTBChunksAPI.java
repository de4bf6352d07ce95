// Stand-in for FTB Chunks' FTBChunksAPI: the claim of each chunk per dimension.
package dev.ftb.mods.ftbchunks.api;

import java.util.HashMap;
import java.util.Map;

import dev.ftb.mods.ftblibrary.math.ChunkDimPos;
import dev.ftb.mods.ftbteams.api.Team;

public final class FTBChunksAPI {
    private static final API API = new API();

    private FTBChunksAPI() {}

    public static API api() {
        return API;
    }

    public static final class API {
        private Manager manager;

        public boolean isManagerLoaded() {
            return manager != null;
        }

        public Manager getManager() {
            return manager;
        }

        /**
         * The manager is made on demand here; FTB Chunks sets it up itself when the server starts.
         */
        public Manager loadManager() {
            manager = new Manager();
            return manager;
        }
    }

    public static final class Manager {
        private final Map<ChunkDimPos, ClaimedChunk> claims = new HashMap<>();

        public ClaimedChunk getChunk(ChunkDimPos pos) {
            return claims.get(pos);
        }

        public void claim(ChunkDimPos pos, Team team) {
            claims.put(pos, new ClaimedChunk(team));
        }
    }
}
