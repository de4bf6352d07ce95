// Stand-in for NeoForge's AddPackFindersEvent: where the mod offers its built-in packs.
package net.neoforged.neoforge.event;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class AddPackFindersEvent extends Event implements IModBusEvent {
    private final PackType packType;
    // The packs offered, in order.
    public final List<Pack> packs = new ArrayList<>();

    public AddPackFindersEvent(PackType packType) {
        this.packType = packType;
    }

    // Offers the folder at the id's path in the mod's resources as a pack of that type.
    public void addPackFinders(Identifier packLocation, PackType packType, Component title, PackSource source,
                               boolean alwaysActive, Pack.Position position) {
        if (packType != this.packType) return;
        URL folder = AddPackFindersEvent.class.getClassLoader().getResource(packLocation.getPath() + "/pack.mcmeta");
        if (folder == null) throw new IllegalArgumentException("No pack at " + packLocation);
        packs.add(new Pack("mod/" + packLocation, title, source, alwaysActive, position));
    }
}
