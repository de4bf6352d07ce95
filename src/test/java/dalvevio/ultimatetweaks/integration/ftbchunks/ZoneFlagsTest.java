/*
 * Runs the FTB Chunks zone flags on a dedicated server with FTB Teams and FTB Chunks loaded. Each
 * test resets the common config, and most then call claim, which enables every flag and has the
 * server team Rancho claim chunk 0 0, so x 5 is inside the zone and x 20 outside. Flags are set as
 * team properties found by path. The tests then post NeoForge events, run commands or tick the
 * server, and read cancel flags, messages, sent packets and player state.
 */
package dalvevio.ultimatetweaks.integration.ftbchunks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import dalvevio.ultimatetweaks.config.TweaksCommonConfig;
import dalvevio.ultimatetweaks.zone.ZoneFlagDef;

import dev.ftb.mods.ftbchunks.api.FTBChunksAPI;
import dev.ftb.mods.ftblibrary.math.ChunkDimPos;
import dev.ftb.mods.ftbteams.api.FTBTeamsAPI;
import dev.ftb.mods.ftbteams.api.Team;
import dev.ftb.mods.ftbteams.api.TeamManager;
import dev.ftb.mods.ftbteams.api.TeamRank;
import dev.ftb.mods.ftbteams.api.property.IntProperty;
import dev.ftb.mods.ftbteams.api.property.TeamProperty;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTimePacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.TriState;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.projectile.hurtingprojectile.windcharge.AbstractWindCharge;
import net.minecraft.world.entity.projectile.hurtingprojectile.windcharge.BreezeWindCharge;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ServerChatEvent;
import net.neoforged.neoforge.event.entity.EntityMountEvent;
import net.neoforged.neoforge.event.entity.EntityTeleportEvent;
import net.neoforged.neoforge.event.entity.item.ItemTossEvent;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.ExplosionEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;
import net.neoforged.neoforge.event.level.block.CropGrowEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZoneFlagsTest {
    /**
     * Holds the keys of every defined flag, which claim writes into zoneFlags.enabledFlags.
     */
    private static final List<String> ALL = Arrays.stream(ZoneFlagDef.values()).map(ZoneFlagDef::key).toList();

    @TempDir
    Path world;
    MinecraftServer server;
    ServerLevel level;
    // With every flag enabled, "Rancho" (a server team owned by the team "Dalvevio") claims the chunk 0 0;
    // x 16 and on is unclaimed.
    Team rancho;

    @BeforeEach
    void server() {
        ModLoader.load(Dist.DEDICATED_SERVER, List.of("ftbteams", "ftbchunks"));
        // The config spec is static, so each test first puts every value back to its default;
        // otherwise a flag list or bypass level set by an earlier test would leak in.
        TweaksCommonConfig.SPEC.values().forEach(value -> TweaksCommonConfig.SPEC.set(value.getPath(), value.getDefault()));
        server = new MinecraftServer(world);
        level = server.overworld();
    }

    /**
     * Rancho's owner is a separate non-server team, Dalvevio, whose name fills {owner}. The
     * claimed chunk is the one holding (0, 64, 0), covering x 0 to 15.
     */
    private Team claim() {
        TweaksCommonConfig.SPEC.set("zoneFlags.enabledFlags", ALL);
        TeamManager teams = FTBTeamsAPI.api().loadManager();
        Team owner = teams.addTeam(new Team("Dalvevio", null, false));
        rancho = teams.addTeam(new Team("Rancho", owner.getId(), true));
        FTBChunksAPI.api().loadManager().claim(new ChunkDimPos(level, BlockPos.containing(0, 64, 0)), rancho);
        return rancho;
    }

    /**
     * Finds the registered team property whose id path equals the flag's path; orElseThrow fails
     * the test when no such property was registered.
     */
    @SuppressWarnings("unchecked")
    private static <T> TeamProperty<T> property(ZoneFlagDef flag) {
        return (TeamProperty<T>) FTBTeamsAPI.api().getManager().getProperties().stream()
                .filter(property -> property.getId().getPath().equals(flag.path())).findFirst().orElseThrow();
    }

    private static <T> void set(Team team, ZoneFlagDef flag, T value) {
        team.setProperty(property(flag), value);
    }

    /**
     * Posts the event and reads its cancel flag, so only cancellable events may be passed.
     */
    private static boolean cancelled(Event event) {
        return ((ICancellableEvent) NeoForge.EVENT_BUS.post(event)).isCanceled();
    }

    /**
     * Players stand at z 5 with the given x, where x 5 is inside the claim and x 20 outside.
     */
    private ServerPlayer player(double x, int permissionLevel) {
        ServerPlayer player = server.addPlayer(level, x, 64, 5);
        player.setPermissionLevel(permissionLevel);
        return player;
    }

    /**
     * Places the block at the player's own position and right-clicks its top face with an empty
     * hand.
     */
    private boolean click(ServerPlayer player, Block block) {
        level.setBlock(player.blockPosition(), block.defaultBlockState(), Block.UPDATE_ALL);
        return cancelled(new PlayerInteractEvent.RightClickBlock(player, player.blockPosition(), Direction.UP, ItemStack.EMPTY));
    }

    @Test
    void teamSettingsAreTheEnabledFlagsWithTheirDefaultsAndRanges() {
        // With the default config only these nine flags are registered as team properties, each id
        // prefixed with ultimatetweaks:flag_.
        List<TeamProperty<?>> collected = FTBTeamsAPI.api().loadManager().getProperties();
        assertEquals(Set.of("pvp", "greeting", "farewell", "entry", "creeper_explosion", "mob_spawning", "use",
                        "greeting_title", "farewell_title"),
                collected.stream().map(p -> p.getId().toString().replace("ultimatetweaks:flag_", "")).collect(Collectors.toSet()));
        // The default greeting title holds an escaped newline, which later splits it into title
        // and subtitle, and the {owner} placeholder.
        assertEquals("&lEntrando al rancho de\\n&b&l{owner}", property(ZoneFlagDef.GREETING_TITLE).getDefaultValue());

        Team team = claim();
        IntProperty healAmount = (IntProperty) ZoneFlagsTest.<Integer>property(ZoneFlagDef.HEAL_AMOUNT);
        // Once claim has enabled every flag, heal amount is registered with default 1 and range
        // -40 to 40.
        assertEquals(List.of(1, -40, 40), List.of(healAmount.getDefaultValue(), healAmount.getMin(), healAmount.getMax()));
        set(team, ZoneFlagDef.TNT, false);
        assertFalse(ZoneFlags.state(team, ZoneFlagDef.TNT));
        // Narrowing the enabled list to pvp makes state ignore the stored false and return TNT's
        // default, true.
        TweaksCommonConfig.SPEC.set("zoneFlags.enabledFlags", List.of("pvp"));
        assertTrue(ZoneFlags.state(team, ZoneFlagDef.TNT), "a flag out of the config reads as its default");
    }

    @Test
    void strangersAreStoppedInTheZoneButNotMembersOperatorsOrOutsideAndCommandsStopMembersToo() {
        claim();
        // Six actions are set to false and /home is blocked. A stranger, a team member, a
        // permission-2 operator and a player outside the zone each try all eight actions.
        for (ZoneFlagDef flag : List.of(ZoneFlagDef.BLOCK_BREAK, ZoneFlagDef.CHEST_ACCESS, ZoneFlagDef.USE,
                ZoneFlagDef.RIDE, ZoneFlagDef.ITEM_DROP, ZoneFlagDef.SEND_CHAT)) {
            set(rancho, flag, false);
        }
        set(rancho, ZoneFlagDef.BLOCKED_CMDS, List.of("home"));
        server.getCommands().getDispatcher().register(Commands.literal("home").executes(context -> 1));
        ServerPlayer stranger = player(5, 0);
        ServerPlayer member = player(5, 0);
        rancho.setRank(member.getUUID(), TeamRank.MEMBER);
        ServerPlayer operator = player(5, 2);
        ServerPlayer outside = player(20, 0);

        for (ServerPlayer player : List.of(stranger, member, operator, outside)) {
            ItemEntity dropped = new ItemEntity(level, player.getX(), 64, 5, new ItemStack(Items.STICK));
            Entity horse = new Animal(EntityType.HORSE, level);
            horse.setPos(player.getX(), 64, 5);
            List<Boolean> stopped = List.of(
                    cancelled(new BreakBlockEvent(level, player.blockPosition(), player)),
                    click(player, Blocks.CHEST), click(player, Blocks.OAK_DOOR), click(player, Blocks.LEVER),
                    cancelled(new EntityMountEvent(player, horse, true)),
                    cancelled(new ItemTossEvent(dropped, player)),
                    cancelled(new ServerChatEvent(player)),
                    server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "/home") == 0);
            // Only the stranger is stopped by the action flags, while the blocked command also
            // stops the member. Each stop adds one action-bar message, 8 for the stranger and 1
            // for the member, and a refused drop puts the stick back in slot 0.
            boolean denied = player == stranger;
            boolean command = denied || player == member;
            assertEquals(List.of(denied, denied, denied, denied, denied, denied, denied, command), stopped);
            assertEquals(denied ? 8 : command ? 1 : 0, player.actionBar.size());
            assertEquals(denied, player.getInventory().getItem(0).is(Items.STICK), "a stopped drop is handed back");
        }
        // Filling all 36 main slots leaves no room to hand the item back, so the drop goes ahead
        // and the entity keeps its diamond.
        for (int slot = 0; slot < 36; slot++) {
            stranger.getInventory().setItem(slot, new ItemStack(Items.STONE));
        }
        ItemEntity cursor = new ItemEntity(level, 5, 64, 5, new ItemStack(Items.DIAMOND));
        assertFalse(cancelled(new ItemTossEvent(cursor, stranger)), "with a full inventory the drop goes ahead, not lost");
        assertTrue(cursor.getItem().is(Items.DIAMOND));
        // The stranger's first message is the default deny text, with red set on its first
        // sibling.
        Component message = stranger.actionBar.getFirst();
        assertEquals("You cannot do that here.", message.getString());
        assertEquals(ChatFormatting.RED, message.getSiblings().getFirst().getStyle().color());
    }

    @Test
    void pearlsAndChorusFruitAreCheckedAtBothEndsAndPickupIsRefusedSilently() {
        claim();
        set(rancho, ZoneFlagDef.ENDERPEARL, false);
        set(rancho, ZoneFlagDef.CHORUS_FRUIT_TELEPORT, false);
        set(rancho, ZoneFlagDef.ITEM_PICKUP, false);
        ServerPlayer inside = player(5, 0);
        ServerPlayer outside = player(20, 0);
        Vec3 zone = new Vec3(8, 64, 8);
        Vec3 away = new Vec3(40, 64, 8);

        // A pearl is refused when either its start or its target lies in the zone and allowed when
        // both are outside. Chorus fruit is treated the same way, while a stick's consumption
        // teleport is not checked.
        assertTrue(cancelled(new EntityTeleportEvent.EnderPearl(outside, zone)));
        assertTrue(cancelled(new EntityTeleportEvent.EnderPearl(inside, away)));
        assertFalse(cancelled(new EntityTeleportEvent.EnderPearl(outside, away)));
        ItemStack chorus = new ItemStack(Items.CHORUS_FRUIT);
        assertTrue(cancelled(new EntityTeleportEvent.ItemConsumption(outside, chorus, zone)));
        assertTrue(cancelled(new EntityTeleportEvent.ItemConsumption(inside, chorus, away)));
        assertFalse(cancelled(new EntityTeleportEvent.ItemConsumption(inside, new ItemStack(Items.STICK), away)));
        // The action bar is cleared first so the check below proves the refused pickup adds no
        // message.
        outside.actionBar.clear();

        // The item lies inside the zone although the player stands outside, and canPickup becomes
        // TriState.FALSE.
        ItemEntityPickupEvent.Pre pickup = NeoForge.EVENT_BUS.post(new ItemEntityPickupEvent.Pre(outside,
                new ItemEntity(level, 5, 64, 5, new ItemStack(Items.STICK))));
        assertEquals(TriState.FALSE, pickup.canPickup());
        assertTrue(outside.actionBar.isEmpty());
    }

    @Test
    void theZoneSparesItselfFromCreepersAndShapesDamageSpawnsAndGrowth() {
        claim();
        set(rancho, ZoneFlagDef.DENY_SPAWN, List.of("minecraft:zombie"));
        set(rancho, ZoneFlagDef.MOB_SPAWNING, false);
        set(rancho, ZoneFlagDef.FALL_DAMAGE, false);
        set(rancho, ZoneFlagDef.LIGHTNING, false);
        set(rancho, ZoneFlagDef.CROP_GROWTH, false);
        BlockPos in = BlockPos.containing(5, 64, 5);
        BlockPos out = BlockPos.containing(20, 64, 5);
        Entity cow = new Animal(EntityType.COW, level);
        cow.setPos(5, 64, 5);

        // A creeper blast loses the block inside the zone and, as detonate checks, the cow as
        // well; TNT keeps both.
        assertEquals(List.of(out), detonate(new Creeper(EntityType.CREEPER, level), cow, in, out));
        assertEquals(List.of(in, out), detonate(new PrimedTnt(EntityType.TNT, level), cow, in, out));
        // The deny list stops a spawner zombie. mob_spawning false stops natural spawns but not
        // spawner ones, and turning it back on lets them through.
        assertTrue(spawnCancelled(EntityType.ZOMBIE, EntitySpawnReason.SPAWNER));
        assertTrue(spawnCancelled(EntityType.COW, EntitySpawnReason.NATURAL));
        assertFalse(spawnCancelled(EntityType.COW, EntitySpawnReason.SPAWNER));
        set(rancho, ZoneFlagDef.MOB_SPAWNING, true);
        assertFalse(spawnCancelled(EntityType.COW, EntitySpawnReason.NATURAL));

        ServerPlayer attacker = player(5, 0);
        ServerPlayer victim = player(5, 0);
        // From a full 20 health, the player hit is refused and the generic 4 lands (16).
        // Invincible then stops generic damage but not GENERIC_KILL (12), and heal 4 gives 16, so
        // the food tick added nothing.
        assertFalse(victim.hurt(new DamageSource(DamageTypes.PLAYER_ATTACK, attacker), 4), "pvp is off by default");
        assertTrue(victim.hurt(new DamageSource(DamageTypes.GENERIC, null), 4));
        set(rancho, ZoneFlagDef.INVINCIBLE, true);
        assertFalse(victim.hurt(new DamageSource(DamageTypes.GENERIC, null), 4));
        assertTrue(victim.hurt(new DamageSource(DamageTypes.GENERIC_KILL, null), 4));

        set(rancho, ZoneFlagDef.NATURAL_HEALTH_REGEN, false);
        victim.getFoodData().tick(victim);
        victim.heal(4);
        assertEquals(16f, victim.getHealth(), "no regeneration from food, but potions still heal");

        // In the zone falls deal no damage, lightning becomes visual only and crops do not grow.
        assertEquals(0f, NeoForge.EVENT_BUS.post(new LivingFallEvent(victim, 1f)).getDamageMultiplier());
        LightningBolt bolt = new LightningBolt(level);
        bolt.setPos(5, 64, 5);
        level.addFreshEntity(bolt);
        assertTrue(bolt.isVisualOnly());
        assertEquals(CropGrowEvent.Pre.Result.DO_NOT_GROW, NeoForge.EVENT_BUS.post(new CropGrowEvent.Pre(level, in)).getResult());
    }

    /**
     * Posts a detonation with one victim entity and the given blocks and returns the blocks that
     * remain. The entity must survive exactly when no block was removed, which ties entity
     * protection to block protection.
     */
    private List<BlockPos> detonate(Entity source, Entity victim, BlockPos... blocks) {
        List<Entity> entities = new ArrayList<>(List.of(victim));
        List<BlockPos> affected = new ArrayList<>(List.of(blocks));
        NeoForge.EVENT_BUS.post(new ExplosionEvent.Detonate(level, new Explosion(source), entities, affected));
        assertEquals(affected.size() == blocks.length, entities.contains(victim));
        return affected;
    }

    /**
     * The mob stands at 5 64 5, inside the zone.
     */
    private boolean spawnCancelled(EntityType<?> type, EntitySpawnReason reason) {
        return NeoForge.EVENT_BUS.post(new FinalizeSpawnEvent(new Mob(type, level), level, 5, 64, 5, reason)).isSpawnCancelled();
    }

    @Test
    void walkingInAndOutGreetsLocksAndRestores() {
        claim();
        set(rancho, ZoneFlagDef.GREETING, "&l&aWelcome to {team}");
        set(rancho, ZoneFlagDef.GAME_MODE, "adventure");
        set(rancho, ZoneFlagDef.HEAL_DELAY, 1);
        set(rancho, ZoneFlagDef.HEAL_AMOUNT, 2);
        set(rancho, ZoneFlagDef.HEAL_MAX_HEALTH, 15.0);
        set(rancho, ZoneFlagDef.TIME_LOCK, "night");
        set(rancho, ZoneFlagDef.WEATHER_LOCK, "rain");
        set(rancho, ZoneFlagDef.SPAWN, "10 64 10");
        // One tick at x 20 first records the player as outside, so the move to x 5 and the next
        // tick count as entering.
        ServerPlayer player = player(20, 0);
        server.tick();
        player.setPos(5, 64, 5);
        player.setHealth(10);
        server.tick();

        // &l&a gives bold green and {team} gives the team name. The title splits at its escaped
        // newline into "Entrando al rancho de" and a subtitle filled from {owner}.
        assertEquals("Welcome to Rancho", player.messages.getFirst().getString());
        assertEquals(new Style(ChatFormatting.GREEN, Set.of(ChatFormatting.BOLD)),
                player.messages.getFirst().getSiblings().getFirst().getStyle());
        assertEquals(List.of("Entrando al rancho de", "Dalvevio"), titles(player.connection.sent));
        assertEquals(GameType.ADVENTURE, player.gameMode.getGameModeForPlayer());
        // Health 10 gains 2 every 20 ticks, so 40 ticks after entering two heals give 14. Sixty
        // more ticks would pass 15 but stop at heal_max_health.
        for (int tick = 0; tick < 39; tick++) server.tick();
        assertEquals(14f, player.getHealth(), "2 every 20 ticks");
        for (int tick = 0; tick < 60; tick++) server.tick();
        assertEquals(15f, player.getHealth(), "up to heal_max_health");
        // The rain lock goes out as rain level 1, and the night time lock as a time packet at
        // 13000.
        assertTrue(player.connection.sent.contains(new ClientboundGameEventPacket(ClientboundGameEventPacket.RAIN_LEVEL_CHANGE, 1f)));
        assertTrue(player.connection.sent.stream().anyMatch(packet -> packet instanceof ClientboundSetTimePacket time
                && time.clocks().values().iterator().next().totalTicks() == 13000));

        player.connection.sent.clear();
        // Leaving sends the farewell titles, restores survival, and sends stop-rain and a full
        // clock sync, so the player gets the world's own weather and time back.
        player.setPos(20, 64, 5);
        server.tick();
        assertEquals(List.of("Saliendo del rancho de", "Dalvevio"), titles(player.connection.sent));
        assertEquals(GameType.SURVIVAL, player.gameMode.getGameModeForPlayer());
        assertTrue(player.connection.sent.contains(new ClientboundGameEventPacket(ClientboundGameEventPacket.STOP_RAINING, 0f)));
        assertTrue(player.connection.sent.contains(level.clockManager().createFullSyncPacket()));

        player.setPos(5, 64, 5);
        server.tick();
        // After a death and respawn inside the zone, the player is placed at the spawn flag's 10
        // 64 10. Removing the player then restores survival, the mode from before entering, even
        // across the death.
        NeoForge.EVENT_BUS.post(new LivingDeathEvent(player));
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        assertEquals(List.of(10.0, 64.0, 10.0), List.of(player.getX(), player.getY(), player.getZ()));
        server.tick();
        assertEquals(GameType.ADVENTURE, player.gameMode.getGameModeForPlayer());
        server.removePlayer(player);
        assertEquals(GameType.SURVIVAL, player.gameMode.getGameModeForPlayer(), "the mode before the zone, kept over a death");

        set(rancho, ZoneFlagDef.ENTRY, false);
        // With entry denied, a stranger who walks in is put back at x 20 and told why.
        ServerPlayer stranger = player(20, 0);
        server.tick();
        stranger.setPos(5, 64, 5);
        server.tick();
        assertEquals(20.0, stranger.getX());
        assertEquals("You cannot enter this area.", stranger.actionBar.getFirst().getString());

        set(rancho, ZoneFlagDef.ENTRY, true);
        set(rancho, ZoneFlagDef.EXIT, false);
        // With exit denied, a step from x 15 to 17 crosses the chunk edge at 16 and is undone. A
        // jump to 40 counts as a teleport and stands.
        stranger.setPos(15, 64, 5);
        server.tick();
        stranger.setPos(17, 64, 5);
        server.tick();
        assertEquals(15.0, stranger.getX(), "exit denied");
        stranger.setPos(40, 64, 5);
        server.tick();
        assertEquals(40.0, stranger.getX(), "a teleport may leave");
    }

    /**
     * Collects the texts of title and subtitle packets in send order and skips all other packets.
     */
    private static List<String> titles(List<Packet> sent) {
        return sent.stream().map(packet -> packet instanceof ClientboundSetTitleTextPacket title ? title.text().getString()
                : packet instanceof ClientboundSetSubtitleTextPacket subtitle ? subtitle.text().getString() : null)
                .filter(line -> line != null).toList();
    }

    @Test
    void firstStartMigratesFormerTitlesOnce() throws Exception {
        claim();
        set(rancho, ZoneFlagDef.GREETING_TITLE, "&lEntrando al rancho de\\n&b&l{team}");
        // The first start replaces a title that still holds the former {team} text with the
        // current default. It also marks the team dirty and writes a marker file in the world
        // folder.
        server.start();
        assertEquals(ZoneFlagDef.GREETING_TITLE.defaultValue(), rancho.getProperty(property(ZoneFlagDef.GREETING_TITLE)));
        assertTrue(rancho.isDirty());
        assertTrue(Files.exists(world.resolve("ultimatetweaks_zone_texts.migrated")));

        Team later = FTBTeamsAPI.api().getManager().addTeam(new Team("Later", null, true));
        set(later, ZoneFlagDef.GREETING_TITLE, "&lEntrando al rancho de\\n&b&l{team}");
        // A second start on the same world finds the marker, so it leaves the later team's old
        // title and dirty flag untouched.
        new MinecraftServer(world).start();
        assertFalse(later.isDirty());
        assertEquals("&lEntrando al rancho de\\n&b&l{team}", later.getProperty(property(ZoneFlagDef.GREETING_TITLE)));
    }

    @Test
    void lookupFollowsMembershipBypassLevelsServerTeamsAndFormatsTexts() {
        claim();
        set(rancho, ZoneFlagDef.BLOCK_BREAK, false);
        ServerPlayer player = player(5, 0);
        StringBuilder bypass = new StringBuilder();
        // Permissions 0 to 4 are tried against configured levels 0 to 5. A player bypasses when
        // the level is at most their permission, so level 5 is never bypassed.
        for (int permission = 0; permission <= 4; permission++) {
            player.setPermissionLevel(permission);
            for (int level = 0; level <= 5; level++) {
                TweaksCommonConfig.SPEC.set("zoneFlags.bypassPermissionLevel", level);
                bypass.append(ZoneLookup.bypasses(player) ? 'Y' : 'N');
            }
        }
        assertEquals("YNNNNN" + "YYNNNN" + "YYYNNN" + "YYYYNN" + "YYYYYN", bypass.toString());
        // An ally is still denied, while an officer passes.
        rancho.setRank(player.getUUID(), TeamRank.ALLY);
        assertTrue(ZoneLookup.deniesPlayer(player, ZoneFlagDef.BLOCK_BREAK));
        rancho.setRank(player.getUUID(), TeamRank.OFFICER);
        assertFalse(ZoneLookup.deniesPlayer(player, ZoneFlagDef.BLOCK_BREAK));

        Team party = FTBTeamsAPI.api().getManager().addTeam(new Team("Casa", null, false));
        BlockPos partyChunk = BlockPos.containing(20, 64, 5);
        FTBChunksAPI.api().getManager().claim(new ChunkDimPos(level, partyChunk), party);
        // With onlyServerTeams set, claimTeamAt still reports the party team's claim but zoneAt
        // ignores it. Rancho is a server team, so it stays a zone.
        TweaksCommonConfig.SPEC.set("zoneFlags.onlyServerTeams", true);
        assertEquals(List.of(party, rancho), List.of(ZoneLookup.claimTeamAt(level, partyChunk), ZoneLookup.zoneAt(player)));
        assertEquals(null, ZoneLookup.zoneAt(level, partyChunk));

        // For a team with no owner, {owner} falls back to the team's own name.
        assertEquals("Rancho of Dalvevio, Casa of Casa", ZoneLookup.fill("{team} of {owner}", rancho) + ", "
                + ZoneLookup.fill("{team} of {owner}", party));
        // & codes split the text into styled runs: &a sets green, &l adds bold and &r resets. An
        // unknown code like &z and a trailing & stay as plain text.
        List<Component> runs = ZoneLookup.legacy("&aGreen &lbold&rplain &zx&").getSiblings();
        assertEquals(List.of("Green ", "bold", "plain &zx&"), runs.stream().map(Component::getString).toList());
        assertEquals(List.of(new Style(ChatFormatting.GREEN, Set.of()), new Style(ChatFormatting.GREEN, Set.of(ChatFormatting.BOLD)),
                Style.EMPTY), runs.stream().map(Component::getStyle).toList());
    }

    @Test
    void flagsReadTheConfiguredKeysAndMigrateFormerTexts() {
        Team team = claim();
        set(team, ZoneFlagDef.GREETING, "&lEntrando al rancho de &b&l{team}");
        set(team, ZoneFlagDef.GREETING_TITLE, "&lEntrando al rancho de &b&l{team}");
        set(team, ZoneFlagDef.FAREWELL_TITLE, "&lSaliendo del rancho de\\n&b&l{team}");
        set(team, ZoneFlagDef.FAREWELL, "Bye");
        // Three stored texts still carry former wording and are rewritten, while FAREWELL "Bye" is
        // left alone; a second run finds nothing and returns 0.
        assertEquals(3, ZoneFlags.migrateLegacyTexts(team));
        assertTrue(team.isDirty());
        assertEquals(0, ZoneFlags.migrateLegacyTexts(team));

        set(team, ZoneFlagDef.TNT, false);
        set(team, ZoneFlagDef.DENY_MESSAGE, "No");
        set(team, ZoneFlagDef.BLOCKED_CMDS, List.of("home"));
        set(team, ZoneFlagDef.HEAL_AMOUNT, 5);
        set(team, ZoneFlagDef.HEAL_MAX_HEALTH, 5.0);
        set(team, ZoneFlagDef.FAREWELL_TITLE, "&lSaliendo del rancho de\\n&b&l{team}");
        // Entries are trimmed and matched regardless of case. GREETING_TITLE counts as enabled
        // along with greeting, while FAREWELL_TITLE does not, since farewell is not listed.
        TweaksCommonConfig.SPEC.set("zoneFlags.enabledFlags", List.of(" PVP ", "Greeting"));
        assertEquals(List.of(true, true, true, false, false), Stream.of(ZoneFlagDef.PVP, ZoneFlagDef.GREETING,
                ZoneFlagDef.GREETING_TITLE, ZoneFlagDef.FAREWELL_TITLE, ZoneFlagDef.TNT).map(ZoneFlags::enabled).toList());
        // Disabled flags read as their defaults whatever is stored: true, the default deny text,
        // an empty list, 1 and 20.0.
        assertEquals(List.of(true, "&cYou cannot do that here.", List.of(), 1, 20.0), List.of(ZoneFlags.state(team, ZoneFlagDef.TNT),
                ZoneFlags.text(team, ZoneFlagDef.DENY_MESSAGE), ZoneFlags.list(team, ZoneFlagDef.BLOCKED_CMDS),
                ZoneFlags.integer(team, ZoneFlagDef.HEAL_AMOUNT), ZoneFlags.decimal(team, ZoneFlagDef.HEAL_MAX_HEALTH)));
        assertEquals(0, ZoneFlags.migrateLegacyTexts(team), "a disabled title is left as stored");
    }

    @Test
    void explosionsAreAttributedToTheirMostSpecificSource() {
        claim();
        set(rancho, ZoneFlagDef.BREEZE_CHARGE_EXPLOSION, false);
        set(rancho, ZoneFlagDef.OTHER_EXPLOSION, false);
        BlockPos in = BlockPos.containing(5, 64, 5);
        Entity cow = new Animal(EntityType.COW, level);
        // A breeze's wind charge falls under its own flag, and an explosion with no source falls
        // under other_explosion, both set to false here. A plain wind charge falls under neither.
        assertEquals(List.of(), detonate(new BreezeWindCharge(EntityType.BREEZE_WIND_CHARGE, level), cow, in));
        assertEquals(List.of(in), detonate(new AbstractWindCharge(EntityType.WIND_CHARGE, level), cow, in));
        assertEquals(List.of(), detonate(null, cow, in));
    }

    @Test
    void commandsMatchWithoutSlashOrCase() {
        claim();
        set(rancho, ZoneFlagDef.BLOCKED_CMDS, List.of(" /Home"));
        ServerPlayer player = player(5, 0);
        assertEquals(List.of(true, true, false), Stream.of("/HOME set", "home", "homes").map(line -> commandStopped(player, line)).toList());
        set(rancho, ZoneFlagDef.ALLOWED_CMDS, List.of("Spawn"));
        // Once an allow list is set, commands outside it are stopped as well, while "/spawn"
        // passes.
        assertEquals(List.of(false, true), Stream.of("/spawn", "/tpa x").map(line -> commandStopped(player, line)).toList());
    }

    /**
     * A stopped command adds one action-bar message, so this compares the message count rather
     * than the command's result.
     */
    private boolean commandStopped(ServerPlayer player, String line) {
        int before = player.actionBar.size();
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
        return player.actionBar.size() > before;
    }
}
