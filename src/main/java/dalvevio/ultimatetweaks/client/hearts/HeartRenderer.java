package dalvevio.ultimatetweaks.client.hearts;

import dalvevio.ultimatetweaks.config.TweaksClientConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;

/**
 * Draws the health bar as a single row in layers of 20 health: each layer is drawn over the one below
 * it in a heart texture tinted per layer, with the absorption hearts stacked in rows above.
 */
public final class HeartRenderer {

    private static final Identifier CONTAINER = Identifier.withDefaultNamespace("hud/heart/container");
    private static final Identifier ABSORBING_FULL = Identifier.withDefaultNamespace("hud/heart/absorbing_full");
    private static final Identifier ABSORBING_HALF = Identifier.withDefaultNamespace("hud/heart/absorbing_half");
    private static final Identifier TINT_FULL = Identifier.fromNamespaceAndPath("ultimatetweaks", "hud/heart/tint_full");
    private static final Identifier TINT_HALF = Identifier.fromNamespaceAndPath("ultimatetweaks", "hud/heart/tint_half");

    private static final int COLUMNS = 10;
    private static final int HEALTH_PER_LAYER = 20;
    private static final int HEART_SIZE = 9;
    private static final int HEART_STEP = 8;
    private static final int ROW_HEIGHT = 10;
    private static final int MAX_ABSORPTION_ROWS = 3; // absorption hearts are capped at this many rows
    private static final int LOW_HEALTH = 4; // at or below this the hearts shake
    private static final int REGENERATION_PERIOD = 15;

    private HeartRenderer() {}

    /** Whether the custom bar should replace the vanilla one this frame. */
    public static boolean applies(Minecraft minecraft, Player player) {
        if (!TweaksClientConfig.HEARTS_ENABLED.get()) return false;

        // Only where the player can be hurt, and never in hardcore
        if (minecraft.gameMode == null || minecraft.level == null
                || !minecraft.gameMode.canHurtPlayer() || minecraft.level.getLevelData().isHardcore()) {
            return false;
        }

        // Poison, wither and freezing keep the vanilla hearts
        if (player.hasEffect(MobEffects.POISON) || player.hasEffect(MobEffects.WITHER) || player.isFullyFrozen()) {
            return false;
        }

        // Only once the maximum health exceeds the configured threshold
        return Mth.ceil(player.getMaxHealth()) > TweaksClientConfig.HEARTS_THRESHOLD.get();
    }

    /** Draws the bar, and reserves enough vertical space for it like vanilla does. */
    public static void render(GuiGraphicsExtractor graphics, Gui gui, Player player) {
        // 91 px left of the screen centre: ten hearts 8 px apart span 81 px from here.
        int left = graphics.guiWidth() / 2 - 91;
        // The bar's bottom row sits at gui.leftHeight, which render raises at the end for whatever
        // draws after it.
        int top = graphics.guiHeight() - gui.leftHeight;

        int health = Mth.ceil(player.getHealth());
        // Health 1..20 is layer 0 and 21..40 is layer 1; health 45 gives layer 2. Zero or less
        // gives -1, so nothing is tinted.
        int layer = health <= 0 ? -1 : (health - 1) / HEALTH_PER_LAYER;
        // Half-hearts shown on the top layer: health 45 gives 45 - 40 = 5, and health 40 gives 20,
        // a full row.
        int topHalves = layer < 0 ? 0 : health - layer * HEALTH_PER_LAYER;

        // Reseeded every frame from the tick count, so the shake stays stable within a tick
        RandomSource random = RandomSource.create(player.tickCount * 312871L);
        // Jumping column cycles 0..14; only 0..9 exist, so for ticks 10..14 no heart jumps.
        int jumping = player.hasEffect(MobEffects.REGENERATION) ? player.tickCount % REGENERATION_PERIOD : -1;
        boolean shaking = health <= LOW_HEALTH;

        for (int column = 0; column < COLUMNS; column++) {
            int x = left + column * HEART_STEP;
            int y = top;
            // The random is drawn from only while shaking, so the offsets depend on tick count and
            // column alone.
            if (shaking) y += random.nextInt(2);
            if (column == jumping) y -= 2;

            // Empty container, then the full layer below, then this layer's hearts on top
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, CONTAINER, x, y, HEART_SIZE, HEART_SIZE);

            // The layer below fills every column, so a partly filled top layer shows the lower
            // colour in its empty places.
            if (layer > 0) tinted(graphics, TINT_FULL, layer - 1, x, y);

            // Column c covers half-hearts 2c+1 and 2c+2. With topHalves 5, columns 0 and 1 get 2,
            // column 2 gets 1 and the rest get 0.
            int halves = Mth.clamp(topHalves - column * 2, 0, 2);
            if (halves == 2) {
                tinted(graphics, TINT_FULL, layer, x, y);
            } else if (halves == 1) {
                tinted(graphics, TINT_HALF, layer, x, y);
            }
        }

        // Absorption hearts fill rows upward from the health row
        int absorption = Mth.ceil(player.getAbsorptionAmount());
        // Capped at 30 hearts, so absorption above 60 draws no more.
        int absorptionHearts = Math.min(Mth.ceil(absorption / 2.0F), COLUMNS * MAX_ABSORPTION_ROWS);
        for (int i = 0; i < absorptionHearts; i++) {
            int x = left + (i % COLUMNS) * HEART_STEP;
            int y = top - (1 + i / COLUMNS) * ROW_HEIGHT;
            // Only the last heart of an odd amount is half: absorption 5 gives 3 hearts and i = 2
            // matches. Past the cap no heart is half.
            boolean half = i * 2 + 1 == absorption;

            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, CONTAINER, x, y, HEART_SIZE, HEART_SIZE);
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, half ? ABSORBING_HALF : ABSORBING_FULL,
                    x, y, HEART_SIZE, HEART_SIZE);
        }

        // One row for health plus one per started absorption row: 12 absorption hearts reserve (1
        // + 2) * 10 = 30 px.
        gui.leftHeight += (1 + Mth.ceil(absorptionHearts / (float) COLUMNS)) * ROW_HEIGHT;
    }

    private static void tinted(GuiGraphicsExtractor graphics, Identifier sprite, int layer, int x, int y) {
        // Components are scaled from 0..1 to 0..255 with alpha forced opaque: (1, 0.5, 0) becomes
        // 0xFFFF8000.
        float[] rgb = HeartColors.of(layer);
        int argb = 0xFF000000
                | (Math.round(rgb[0] * 255) << 16)
                | (Math.round(rgb[1] * 255) << 8)
                | Math.round(rgb[2] * 255);
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite, x, y, HEART_SIZE, HEART_SIZE, argb);
    }
}
