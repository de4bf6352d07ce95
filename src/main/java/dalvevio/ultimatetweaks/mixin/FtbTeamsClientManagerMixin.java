/*
 * When the offline fix setting is on, the client team manager identifies the local user by the
 * in-world player's UUID instead of the login profile ID. @Pseudo and require = 0 let it load
 * without error if the target class or call is absent.
 */
package dalvevio.ultimatetweaks.mixin;

import java.util.UUID;

import dalvevio.ultimatetweaks.config.TweaksClientConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.User;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Pseudo
@Mixin(targets = "dev.ftb.mods.ftbteams.data.ClientTeamManagerImpl", remap = false)
public abstract class FtbTeamsClientManagerMixin {
    @Redirect(
            method = "initSelfDetails",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/User;getProfileId()Ljava/util/UUID;"),
            remap = false,
            require = 0
    )
    private UUID ultimatetweaks$serverProfileId(User user) {
        // Before a local player entity exists, the login profile ID is still returned.
        if (TweaksClientConfig.FTB_TEAMS_OFFLINE_FIX.get() && Minecraft.getInstance().player != null) {
            return Minecraft.getInstance().player.getUUID();
        }
        return user.getProfileId();
    }
}
