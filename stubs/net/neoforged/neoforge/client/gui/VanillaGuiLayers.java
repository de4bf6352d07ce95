// Stand-in for NeoForge's VanillaGuiLayers: the ids of the vanilla HUD layers.
package net.neoforged.neoforge.client.gui;

import net.minecraft.resources.Identifier;

public final class VanillaGuiLayers {
    public static final Identifier PLAYER_HEALTH = Identifier.withDefaultNamespace("player_health");

    private VanillaGuiLayers() {}
}
