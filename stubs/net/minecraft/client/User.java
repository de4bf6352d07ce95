// Stand-in for Minecraft's User: the signed-in account.
package net.minecraft.client;

import java.util.UUID;

public class User {
    private final UUID profileId;

    public User(UUID profileId) {
        this.profileId = profileId;
    }

    public UUID getProfileId() {
        return profileId;
    }
}
