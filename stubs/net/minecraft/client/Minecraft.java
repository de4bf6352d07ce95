// Stand-in for Minecraft's Minecraft: the client, its local player, level, screen and HUD.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Options options = new Options();
    public final Gui gui = new Gui();
    public final Font font = new Font();
    private final SoundManager soundManager = new SoundManager();
    public Player player;
    public ClientLevel level;
    public Screen screen;
    public MultiPlayerGameMode gameMode;
    public ClientPacketListener connection;
    public MinecraftServer singleplayerServer;
    public Entity cameraEntity;
    public Object overlay;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    // Joins the server as its player: the client's level, connection and game mode follow that player.
    public void joinWorld(MinecraftServer server, ServerPlayer player, boolean hardcore) {
        this.player = player;
        this.level = new ClientLevel(player.level().dimension(), hardcore);
        this.connection = new ClientPacketListener(server, player);
        this.gameMode = new MultiPlayerGameMode(player);
        this.singleplayerServer = server;
    }

    // Leaves the world, as logging out does.
    public void disconnect() {
        // The event carries no game mode, player or connection here, unlike NeoForge's LoggingOut.
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        player = null;
        level = null;
        connection = null;
        gameMode = null;
        singleplayerServer = null;
    }

    public Entity getCameraEntity() {
        // Falls back to the player when no camera entity is set; Minecraft's own getter returns
        // the field as it is.
        return cameraEntity != null ? cameraEntity : player;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public MinecraftServer getSingleplayerServer() {
        return singleplayerServer;
    }

    public Object getOverlay() {
        return overlay;
    }
}
