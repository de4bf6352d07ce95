// Stand-in for Minecraft's GuiGraphicsExtractor: records every draw call instead of drawing.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
    public record Blit(Identifier sprite, int x, int y, int width, int height, int color, float u, float v) {
    }

    public record Text(Component text, int x, int y, int color) {
    }

    private final int width;
    private final int height;
    public final List<Blit> blits = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();
    public Component tooltip;

    public GuiGraphicsExtractor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
        blitSprite(pipeline, sprite, x, y, width, height, -1);
    }

    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height, int color) {
        blits.add(new Blit(sprite, x, y, width, height, color, 0, 0));
    }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
                     int textureWidth, int textureHeight) {
        blits.add(new Blit(texture, x, y, width, height, -1, u, v));
    }

    /**
     * This stub drops the font and shadow flag, while the game draws a drop shadow when it is
     * true.
     */
    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        texts.add(new Text(text, x, y, color));
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        texts.add(new Text(text, x - font.width(text) / 2, y, color));
    }

    /**
     * Only the text is kept here, while the game shows the tooltip at x and y next frame.
     */
    public void setTooltipForNextFrame(Font font, Component text, int x, int y) {
        tooltip = text;
    }
}
