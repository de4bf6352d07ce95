// Stand-in for Minecraft's Font: text measured at six pixels a character.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public final int lineHeight = 9;

    public int width(Component text) {
        // Every character counts six pixels here, while Minecraft's font measures each glyph's own
        // width.
        return text.getString().length() * 6;
    }
}
