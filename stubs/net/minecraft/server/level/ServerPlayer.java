// Stand-in for Minecraft's ServerPlayer: a player on the server, with its connection, mode and permissions.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.Set;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundOpenScreenPacket;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl();
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode();
    // Chat and action bar messages the player was shown, in order.
    public final List<Component> messages = new ArrayList<>();
    public final List<Component> actionBar = new ArrayList<>();
    private int permissionLevel;
    private int containerCounter;

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    @Override
    public boolean isSpectator() {
        return gameMode.gameMode == GameType.SPECTATOR;
    }

    public boolean setGameMode(GameType mode) {
        if (gameMode.gameMode == mode) return false;
        gameMode.gameMode = mode;
        return true;
    }

    public PermissionSet permissions() {
        return new PermissionSet(permissionLevel);
    }

    public void setPermissionLevel(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    public OptionalInt openMenu(MenuProvider provider) {
        containerCounter = containerCounter % 100 + 1;
        containerMenu = provider.createMenu(containerCounter, getInventory(), this);
        connection.send(new ClientboundOpenScreenPacket(containerCounter, containerMenu.getType(), provider.getDisplayName()));
        return OptionalInt.of(containerCounter);
    }

    public void sendSystemMessage(Component message) {
        sendSystemMessage(message, false);
    }

    /**
     * The message is recorded in one of the two lists instead of being sent to the client as
     * Minecraft does.
     */
    public void sendSystemMessage(Component message, boolean overlay) {
        (overlay ? actionBar : messages).add(message);
    }

    /**
     * Only the level and position are set in this stub; relatives, yRot, xRot and resetCamera are
     * ignored and nothing is sent, while Minecraft's ServerPlayer also turns the player and tells
     * the client.
     */
    public void teleportTo(ServerLevel level, double x, double y, double z, Set<?> relatives, float yRot, float xRot, boolean resetCamera) {
        setLevel(level);
        setPos(x, y, z);
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(level().getServer(), this);
    }
}
