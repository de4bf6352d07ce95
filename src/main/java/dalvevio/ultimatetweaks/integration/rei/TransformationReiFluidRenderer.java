package dalvevio.ultimatetweaks.integration.rei;

import dev.architectury.fluid.FluidStack;
import dev.architectury.hooks.client.fluid.ClientFluidStackHooks;

import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.entry.renderer.EntryRenderer;
import me.shedaniel.rei.api.client.gui.compat.GuiGraphics;
import me.shedaniel.rei.api.client.gui.widgets.Tooltip;
import me.shedaniel.rei.api.client.gui.widgets.TooltipContext;
import me.shedaniel.rei.api.common.entry.EntryStack;
import me.shedaniel.rei.api.common.util.EntryStacks;

import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.material.Fluid;

/**
 * Dibuja un fluido en REI con su textura y su color, y da su nombre como
 * tooltip. Se usa para las entradas, las salidas y los catalizadores de fluido.
 */
public final class TransformationReiFluidRenderer implements EntryRenderer<FluidStack> {

    public static final TransformationReiFluidRenderer INSTANCE = new TransformationReiFluidRenderer();

    private static final int OPAQUE = 0xFF000000;

    private TransformationReiFluidRenderer() {}

    /** Entry stack de REI para {@code amount} mb de {@code fluid}, con este renderer. */
    public static EntryStack<FluidStack> stack(Fluid fluid, long amount) {
        return EntryStacks.of(fluid, amount)
                .setting(EntryStack.Settings.RENDERER, ignored -> INSTANCE);
    }

    @Override
    public void render(EntryStack<FluidStack> entry, GuiGraphics graphics, Rectangle bounds,
                       int mouseX, int mouseY, float delta) {
        FluidStack fluid = entry.getValue();
        if (fluid.isEmpty()) {
            return;
        }
        TextureAtlasSprite sprite = ClientFluidStackHooks.getStillTexture(fluid);
        int tint = ClientFluidStackHooks.getColor(fluid) | OPAQUE;
        // Un poco mas chico que el slot para no tocar el borde.
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite,
                bounds.x + 1, bounds.y + 1, bounds.width - 2, bounds.height - 2, tint);
    }

    @Override
    public Tooltip getTooltip(EntryStack<FluidStack> entry, TooltipContext context) {
        return Tooltip.create(context.getPoint(), new Component[]{entry.getValue().getName()});
    }
}
