// Stand-in for NeoForge's AddServerReloadListenersEvent: where the server's data reloaders are added.
package net.neoforged.neoforge.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.neoforged.bus.api.Event;

public class AddServerReloadListenersEvent extends Event {
    private final Map<Identifier, PreparableReloadListener> listeners = new LinkedHashMap<>();

    public void addListener(Identifier id, PreparableReloadListener listener) {
        // A repeated id replaces the earlier listener here; NeoForge throws instead.
        listeners.put(id, listener);
    }

    public Map<Identifier, PreparableReloadListener> getListeners() {
        return listeners;
    }
}
