// Stand-in for Jade's IWailaPlugin: a plugin's registration steps and id.
package snownee.jade.api;

import net.minecraft.resources.Identifier;

public interface IWailaPlugin {
    void register(IWailaCommonRegistration registration);

    void registerClient(IWailaClientRegistration registration);

    Identifier getUid();
}
