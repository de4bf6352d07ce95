// Stand-in for Minecraft's ComponentContents: what a text component says.
package net.minecraft.network.chat;

public interface ComponentContents {
    String text();
}
