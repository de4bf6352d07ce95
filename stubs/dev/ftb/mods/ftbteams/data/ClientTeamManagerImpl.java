// Stand-in for FTB Teams' ClientTeamManagerImpl: the client's view of its own team member.
package dev.ftb.mods.ftbteams.data;

import java.util.UUID;

import net.minecraft.client.User;

public class ClientTeamManagerImpl {
    private UUID selfId;

    // Finds the local player's own entry by the signed-in account's id.
    public void initSelfDetails(User user) {
        selfId = user.getProfileId();
    }
}
