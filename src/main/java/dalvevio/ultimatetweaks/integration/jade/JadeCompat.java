/*
 * Registers a Jade plugin under the fixed id ultimatetweaks:jade_plugin, whose common and client
 * registration hooks add nothing, so Jade loads it without any providers.
 */
package dalvevio.ultimatetweaks.integration.jade;

import net.minecraft.resources.Identifier;

import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

@WailaPlugin
public class JadeCompat implements IWailaPlugin {
    @Override
    public void register(IWailaCommonRegistration registration) {
    }

    @Override
    public void registerClient(IWailaClientRegistration registration) {
    }

    @Override
    public Identifier getUid() {
        return Identifier.fromNamespaceAndPath("ultimatetweaks", "jade_plugin");
    }
}
