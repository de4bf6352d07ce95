// Stand-in for Minecraft's PermissionSet: what a player's operator level grants.
package net.minecraft.server.permissions;

public record PermissionSet(int level) {
    public boolean hasPermission(Permission permission) {
        return level >= permission.level();
    }
}
