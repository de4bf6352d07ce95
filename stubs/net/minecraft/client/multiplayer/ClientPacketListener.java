// Stand-in for Minecraft's ClientPacketListener: the connection; client and server share one JVM here.
package net.minecraft.client.multiplayer;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ClientPacketListener {
    private final MinecraftServer server;
    private final ServerPlayer player;

    public ClientPacketListener(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.player = player;
    }

    // The command tree the server sent, which is the server's own here.
    public CommandDispatcher<CommandSourceStack> getCommands() {
        return server.getCommands().getDispatcher();
    }

    // Runs the command on the server as the local player.
    public void sendCommand(String command) {
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
    }
}
