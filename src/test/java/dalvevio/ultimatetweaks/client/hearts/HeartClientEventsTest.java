/*
 * Exercises the client hook that cancels the vanilla PLAYER_HEALTH layer for a raised max health
 * and draws one row of ten hearts instead, one tint for each 20 health, with absorption in a row
 * above. A static server starts once; each test joins a fresh local player, posts the layer event,
 * and compares the recorded blits, the event's cancel flag and gui.leftHeight. Config values set
 * here are static and carry over into later tests.
 */
package dalvevio.ultimatetweaks.client.hearts;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dalvevio.ultimatetweaks.config.TweaksClientConfig;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.GuiGraphicsExtractor.Blit;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.GameType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J9: the health layer of a local player drawn as a single row of tinted layers. */
class HeartClientEventsTest {

    private static final Identifier CONTAINER = Identifier.withDefaultNamespace("hud/heart/container");
    private static final Identifier TINT_FULL = Identifier.fromNamespaceAndPath("ultimatetweaks", "hud/heart/tint_full");
    private static final Identifier TINT_HALF = Identifier.fromNamespaceAndPath("ultimatetweaks", "hud/heart/tint_half");
    /**
     * For a 320x240 screen the row starts at LEFT = 160 - 91 = 69 and TOP = 240 - 39 = 201, where
     * 39 is the leftHeight that frame sets.
     */
    private static final int LEFT = 320 / 2 - 91;
    private static final int TOP = 240 - 39;

    private static MinecraftServer server;

    @BeforeAll
    static void start(@TempDir Path worldDir) {
        ModLoader.load(Dist.CLIENT, List.of());
        server = new MinecraftServer(worldDir);
        server.start();
    }

    /** A fresh survival player with 60 max health and 45 health, joined as the local player. */
    private static ServerPlayer join(boolean hardcore) {
        ServerPlayer player = server.addPlayer(server.overworld(), 0, 64, 0);
        player.setMaxHealth(60);
        player.setHealth(45);
        Minecraft.getInstance().joinWorld(server, player, hardcore);
        return player;
    }

    /** Posts the health layer as a new frame; the blits it drew are in the graphics. */
    private static RenderGuiLayerEvent.Pre frame(GuiGraphicsExtractor graphics) {
        // It is reset before every post because an accepted frame raises leftHeight, and the
        // assertions expect 39 or 39 + 20.
        Minecraft.getInstance().gui.leftHeight = 39;
        return NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Pre(VanillaGuiLayers.PLAYER_HEALTH, graphics));
    }

    private static List<Integer> containerRows() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(320, 240);
        frame(graphics);
        // Keeps the y of each heart container, one per drawn column, so shake and regeneration
        // offsets can be read off directly.
        return graphics.blits.stream().filter(blit -> blit.sprite().equals(CONTAINER)).map(Blit::y).toList();
    }

    @Test
    void replacesHealthBarWithLayeredRow() {
        TweaksClientConfig.HEARTS_COLORS.set(List.of("#112233", "#445566", "#778899"));
        join(false).setAbsorptionAmount(6);
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(320, 240);

        assertTrue(frame(graphics).isCanceled());

        // 45 of 60 health is 20 + 20 + 5. The second colour covers all ten columns, and the third
        // adds two full hearts and one half for the last 5; the first colour lies hidden beneath
        // and is never drawn. Tints are the configured hex values made opaque, and the 6
        // absorption becomes three untinted absorbing hearts 10 px higher.
        List<Blit> expected = new ArrayList<>();
        for (int column = 0; column < 10; column++) {
            int x = LEFT + column * 8;
            expected.add(new Blit(CONTAINER, x, TOP, 9, 9, -1, 0, 0));
            expected.add(new Blit(TINT_FULL, x, TOP, 9, 9, 0xFF445566, 0, 0));
            if (column < 3) expected.add(new Blit(column < 2 ? TINT_FULL : TINT_HALF, x, TOP, 9, 9, 0xFF778899, 0, 0));
        }
        for (int heart = 0; heart < 3; heart++) {
            int x = LEFT + heart * 8;
            expected.add(new Blit(CONTAINER, x, TOP - 10, 9, 9, -1, 0, 0));
            expected.add(new Blit(Identifier.withDefaultNamespace("hud/heart/absorbing_full"), x, TOP - 10, 9, 9, -1, 0, 0));
        }
        assertEquals(expected, graphics.blits);
        // Two rows, health and absorption, raise leftHeight by 20.
        assertEquals(39 + 20, Minecraft.getInstance().gui.leftHeight);
    }

    @Test
    void lowHealthShakesWithinTickAndRegenerationRaisesOneHeart() {
        ServerPlayer player = join(false);
        player.setHealth(3);
        List<Integer> rows = new ArrayList<>();
        // At health 3 the containers shake by 0 or 1 px. Two draws in the same tick must match,
        // and across five ticks both offsets must appear.
        for (int tick = 0; tick < 5; tick++) {
            player.tickCount = tick;
            List<Integer> row = containerRows();
            assertEquals(row, containerRows(), "same tick, same shake");
            rows.addAll(row);
        }
        assertTrue(rows.stream().allMatch(y -> y == TOP || y == TOP + 1), rows::toString);
        assertTrue(rows.contains(TOP) && rows.contains(TOP + 1), rows::toString);

        player.setHealth(45);
        player.addEffect(MobEffects.REGENERATION);
        // With regeneration, tick 17 lifts only the third column by 2 px, while tick 12 lifts
        // none.
        player.tickCount = 17;
        assertEquals(List.of(TOP, TOP, TOP - 2, TOP, TOP, TOP, TOP, TOP, TOP, TOP), containerRows());
        player.tickCount = 12;
        assertTrue(containerRows().stream().allMatch(y -> y == TOP));
    }

    @Test
    void leavesVanillaBarWhereItDoesNotApply() {
        // Each case gets a fresh player from join, so an effect or mode set for one refusal does
        // not reach the next.
        List<Consumer<ServerPlayer>> refusals = List.of(
                player -> player.setMaxHealth(20),
                player -> player.setGameMode(GameType.CREATIVE),
                player -> player.addEffect(MobEffects.POISON),
                player -> player.addEffect(MobEffects.WITHER),
                player -> player.setFullyFrozen(true));
        for (Consumer<ServerPlayer> refusal : refusals) {
            refusal.accept(join(false));
            assertRefused();
        }
        // Hardcore, a hidden GUI and the disabled config refuse as well. The config is switched
        // back on so the final frame is drawn again and later tests see it enabled.
        join(true);
        assertRefused();

        join(false);
        Minecraft.getInstance().options.hideGui = true;
        assertRefused();
        Minecraft.getInstance().options.hideGui = false;
        TweaksClientConfig.HEARTS_ENABLED.set(false);
        assertRefused();
        TweaksClientConfig.HEARTS_ENABLED.set(true);
        assertTrue(frame(new GuiGraphicsExtractor(320, 240)).isCanceled());
    }

    /**
     * A refused frame leaves the event uncancelled, draws nothing and keeps leftHeight at 39, so
     * the vanilla bar is drawn.
     */
    private static void assertRefused() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(320, 240);
        assertFalse(frame(graphics).isCanceled());
        assertTrue(graphics.blits.isEmpty());
        assertEquals(39, Minecraft.getInstance().gui.leftHeight);
    }

    @Test
    void colorsFallBackToRedAndCycleAndFollowTheConfig() {
        float[] red = {1.0F, 0.07F, 0.07F};
        // "#GGGGGG" is not valid hex and gives the red fallback, while "0000FF" parses without its
        // hash. Index 2 of a two-entry list wraps to index 0.
        TweaksClientConfig.HEARTS_COLORS.set(List.of("#GGGGGG", "0000FF"));
        assertArrayEquals(red, HeartColors.of(0));
        assertArrayEquals(new float[] {0, 0, 1}, HeartColors.of(1));
        assertArrayEquals(red, HeartColors.of(2), "past the end starts again");

        TweaksClientConfig.HEARTS_COLORS.set(List.of("#00FF00"));
        assertArrayEquals(new float[] {0, 1, 0}, HeartColors.of(0), "the next frame sees the new list");

        // An empty list gives red for every index.
        TweaksClientConfig.HEARTS_COLORS.set(List.of());
        assertArrayEquals(red, HeartColors.of(0));
        assertArrayEquals(red, HeartColors.of(5));
    }
}
