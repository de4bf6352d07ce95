// Stand-in for Minecraft's Style: a text colour and the formats applied on it.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.ChatFormatting;

public record Style(ChatFormatting color, Set<ChatFormatting> formats) {
    public static final Style EMPTY = new Style(null, Set.of());

    // A colour replaces the colour and keeps the formats; a format adds to them.
    public Style applyFormat(ChatFormatting format) {
        if (format.isColor()) return new Style(format, formats);
        Set<ChatFormatting> applied = formats.isEmpty() ? EnumSet.noneOf(ChatFormatting.class) : EnumSet.copyOf(formats);
        applied.add(format);
        return new Style(color, Set.copyOf(applied));
    }
}
