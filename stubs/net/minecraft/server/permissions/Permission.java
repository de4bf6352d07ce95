// Stand-in for Minecraft's Permission: a permission, granted from a permission level.
package net.minecraft.server.permissions;

public record Permission(int level) {
}
