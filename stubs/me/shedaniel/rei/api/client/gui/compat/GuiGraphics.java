// Stand-in for REI's GuiGraphics: records the sprites an entry renderer draws.
package me.shedaniel.rei.api.client.gui.compat;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public class GuiGraphics {
    public record Blit(TextureAtlasSprite sprite, int x, int y, int width, int height, int tint) {
    }

    public final List<Blit> blits = new ArrayList<>();

    /**
     * Only records the call in blits; nothing is drawn.
     */
    public void blitSprite(RenderPipeline pipeline, TextureAtlasSprite sprite, int x, int y, int width, int height, int tint) {
        blits.add(new Blit(sprite, x, y, width, height, tint));
    }
}
