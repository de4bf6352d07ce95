/*
 * Tracks each server player's zone every tick and applies the zone's rules to them, keeping
 * per-player memory in a map keyed by player UUID. A tick rechecks the zone only when the chunk or
 * dimension changed or once per second; a changed zone first passes the entry and exit deny
 * checks, which can push the player back and end the tick, then runs the transition that reverts
 * the old zone's game mode, time and weather and applies the new game mode. Greetings and
 * farewells are tracked apart from the rule zone, so they can follow any claiming team. Periodic
 * hunger, heal, feed, time and weather effects then run from the remembered zone, and the logout,
 * death and respawn handlers clear or reuse that same state.
 */
package dalvevio.ultimatetweaks.integration.ftbchunks;

import dev.ftb.mods.ftbteams.api.Team;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import dalvevio.ultimatetweaks.config.TweaksCommonConfig;
import dalvevio.ultimatetweaks.zone.ZoneFlagDef;

import net.minecraft.core.Holder;
import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTimePacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.clock.ClockNetworkState;
import net.minecraft.world.clock.WorldClock;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Zone movement: entry and exit rules, greetings and farewells, the zone's game mode and
 * periodic effects (heal, feed, hunger, time and weather lock) for players inside a zone.
 *
 * <p>The player's zone is rechecked on a chunk or dimension change and once per second.
 */
public final class ZoneMovementEvents {
    /** Per-player memory: current zone, last announced zone, periodic accumulators. */
    private static final class PlayerState {
        /**
         * Id of the zone whose rules currently apply; null outside any zone, and it selects the
         * team for the periodic effects.
         */
        @Nullable
        private UUID zoneId;

        /**
         * Last team greeted; it can differ from zoneId when messages follow every claiming team
         * rather than only zones.
         */
        @Nullable
        private UUID messageZoneId;

        /**
         * Dimension at the last recheck, compared both to trigger a recheck and to tell a
         * dimension change from a walk.
         */
        @Nullable
        private ResourceKey<Level> dimension;

        /**
         * Long.MIN_VALUE forces a recheck on the next tick; it is restored on respawn for the same
         * reason.
         */
        private long chunkKey = Long.MIN_VALUE;

        /**
         * Position at the end of the last tick that was not denied, used as the push-back target;
         * while null, no entry or exit deny can happen.
         */
        @Nullable
        private Vec3 lastGood;

        /**
         * Mode held before a zone first changed it; it stays set until restoreGameMode puts it
         * back.
         */
        @Nullable
        private GameType previousMode;

        /**
         * Zone the player died in, read and cleared by the respawn handler.
         */
        @Nullable
        private UUID deathZone;

        /**
         * These mark that overriding packets were sent, so leaving the zone resends the real time
         * or weather.
         */
        private boolean timeLocked;
        private boolean weatherLocked;

        /**
         * Ticks counted toward the next heal and feed, reset whenever the zone changes.
         */
        private int healTicks;
        private int feedTicks;
        /**
         * Food and saturation snapshots for the hunger lock; -1 means no snapshot yet.
         */
        private int lastFood = -1;
        private float lastSaturation = -1f;
    }

    /**
     * Entries are created on a player's first tick and removed at logout.
     */
    private final Map<UUID, PlayerState> states = new HashMap<>();

    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        PlayerState state = states.computeIfAbsent(player.getUUID(), id -> new PlayerState());
        long chunk = player.chunkPosition().pack();
        ResourceKey<Level> dim = player.level().dimension();
        // True once every 20 ticks, which is one second.
        boolean slow = player.tickCount % 20 == 0;

        // The zone is rechecked on a chunk or dimension change, and once per second.
        if (slow || chunk != state.chunkKey || !Objects.equals(dim, state.dimension)) {
            // Taken before state.dimension is overwritten below, so it compares with the previous
            // recheck.
            boolean sameDim = Objects.equals(dim, state.dimension);
            Team zone = ZoneLookup.zoneAt(player);
            UUID newId = zone == null ? null : zone.getId();
            if (!Objects.equals(newId, state.zoneId)) {
                // Only a movement within the same dimension: a dimension change is legitimate
                // regardless of what the claim map says about the destination.
                if (sameDim && transitionDenied(player, state, zone)) {
                    // Returning here skips the chunk, dimension and lastGood updates, so the next
                    // tick rechecks again and the push-back target stays the last allowed
                    // position.
                    return;
                }
                transition(player, state, zone);
            }
            // Messages use any claiming team when the config allows all teams, else the zone.
            announce(player, state, TweaksCommonConfig.zoneMessagesAllTeams()
                    ? ZoneLookup.claimTeamAt(player) : zone);
            // Saved only after a recheck that was not denied.
            state.chunkKey = chunk;
            state.dimension = dim;
        }

        state.lastGood = player.position();
        if (state.zoneId != null) {
            // The team is looked up again on every tick; if it no longer exists, no periodic
            // effect runs.
            Team zone = ZoneLookup.teamById(state.zoneId);
            if (zone != null) {
                applyPeriodic(player, state, zone);
            }
        }
    }

    /**
     * Entry/exit deny for the first tick in a new zone, before anything is granted. True →
     * the player was pushed back and nothing else of the transition may apply.
     */
    private boolean transitionDenied(ServerPlayer player, PlayerState state, @Nullable Team entering) {
        // No deny on the first tick after login or respawn, since there is no position to push
        // back to.
        if (state.lastGood == null || ZoneLookup.bypasses(player)) {
            return false;
        }
        Team leaving = state.zoneId == null ? null : ZoneLookup.teamById(state.zoneId);
        // Entry is checked before exit, so when both zones deny, the entering zone's message is
        // shown.
        if (entering != null && !ZoneLookup.isMember(entering, player)
                && !ZoneFlags.state(entering, ZoneFlagDef.ENTRY)) {
            pushBack(player, state, ZoneFlags.text(entering, ZoneFlagDef.ENTRY_DENY_MESSAGE), entering);
            return true;
        }
        if (leaving != null && !ZoneLookup.isMember(leaving, player)
                && !ZoneFlags.state(leaving, ZoneFlagDef.EXIT)) {
            // Squared distance, so 36 means 6 blocks; moving from (0, 64, 0) to (5, 64, 4) gives
            // 25 + 16 = 41, which counts as a teleport.
            boolean teleported = state.lastGood.distanceToSqr(player.position()) > 36.0;
            if (teleported && ZoneFlags.state(leaving, ZoneFlagDef.EXIT_VIA_TELEPORT)) {
                return false; // a jump of more than 6 blocks may cross the border when allowed
            }
            pushBack(player, state, ZoneFlags.text(leaving, ZoneFlagDef.EXIT_DENY_MESSAGE), leaving);
            return true;
        }
        return false;
    }

    /** Pushes the player back to where they were and shows them the denying zone's message. */
    private void pushBack(ServerPlayer player, PlayerState state, String message, Team team) {
        // Kept in a local so the scheduled teleport uses this position even if state.lastGood is
        // later cleared.
        Vec3 back = state.lastGood;
        // Absolute coordinates (no relative flags), keeping the current rotation.
        player.level().getServer().execute(() -> player.teleportTo(
                player.level(), back.x, back.y, back.z, Set.of(),
                player.getYRot(), player.getXRot(), true));
        if (!message.isBlank()) {
            player.sendSystemMessage(ZoneLookup.legacy(ZoneLookup.fill(message, team)), true);
        }
    }

    /** Exit reverts what we set, entry applies the new values. */
    private void transition(ServerPlayer player, PlayerState state, @Nullable Team entering) {
        // Resolved from the old id before zoneId is overwritten; a deleted team yields null and
        // its exit cleanup is skipped.
        Team leaving = state.zoneId == null ? null : ZoneLookup.teamById(state.zoneId);
        if (leaving != null) {
            leave(player, state, leaving);
        }
        state.zoneId = entering == null ? null : entering.getId();
        // Fresh counters and no hunger snapshot, so the new zone's delays start from zero and
        // hunger from before entry is not restored.
        state.healTicks = 0;
        state.feedTicks = 0;
        state.lastFood = -1;
        state.lastSaturation = -1f;
        if (entering != null) {
            enter(player, state, entering);
        }
    }

    /** Greetings and farewells when the message zone changes (all teams or zones only). */
    private void announce(ServerPlayer player, PlayerState state, @Nullable Team current) {
        UUID currentId = current == null ? null : current.getId();
        if (Objects.equals(currentId, state.messageZoneId)) {
            return;
        }
        // Resolved before messageZoneId is replaced; the farewell is sent before the greeting.
        Team previous = state.messageZoneId == null ? null : ZoneLookup.teamById(state.messageZoneId);
        state.messageZoneId = currentId;
        if (previous != null) {
            say(player, previous, ZoneFlags.text(previous, ZoneFlagDef.FAREWELL),
                    ZoneFlags.text(previous, ZoneFlagDef.FAREWELL_TITLE));
        }
        if (current != null) {
            say(player, current, ZoneFlags.text(current, ZoneFlagDef.GREETING),
                    ZoneFlags.text(current, ZoneFlagDef.GREETING_TITLE));
        }
    }

    private void leave(ServerPlayer player, PlayerState state, Team team) {
        restoreGameMode(player, state);
        if (state.timeLocked) {
            state.timeLocked = false;
            // A full clock sync replaces the anchored time that lockTime sent.
            player.connection.send(player.level().clockManager().createFullSyncPacket());
        }
        if (state.weatherLocked) {
            state.weatherLocked = false;
            // Resends the level's real rain and thunder levels over the locked values.
            sendWeather(player, player.level().getRainLevel(1f), player.level().getThunderLevel(1f));
        }
    }

    private void enter(ServerPlayer player, PlayerState state, Team team) {
        // A blank or unknown mode name gives null and leaves the mode unchanged.
        GameType mode = parseGameMode(ZoneFlags.text(team, ZoneFlagDef.GAME_MODE));
        if (mode != null && player.gameMode.getGameModeForPlayer() != mode) {
            // If the previous zone's team was gone, leave was skipped and previousMode still holds
            // the mode from before any zone; keeping it means the restore returns to that.
            if (state.previousMode == null) {
                state.previousMode = player.gameMode.getGameModeForPlayer();
            }
            player.setGameMode(mode);
        }
    }

    private void restoreGameMode(ServerPlayer player, PlayerState state) {
        if (state.previousMode != null) {
            player.setGameMode(state.previousMode);
            state.previousMode = null;
        }
    }

    @Nullable
    private static Vec3 parsePosition(String text) {
        // Expects three numbers separated by spaces, e.g. " 10 64 -5 " gives (10, 64, -5); "10 64"
        // or a non-number gives null.
        String[] parts = text.trim().split(" +");
        if (parts.length != 3) {
            return null;
        }
        try {
            return new Vec3(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]),
                    Double.parseDouble(parts[2]));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Nullable
    private static GameType parseGameMode(String name) {
        if (name.isBlank()) {
            return null;
        }
        // Lowercased before lookup; an unknown name falls back to the null default.
        return GameType.byName(name.trim().toLowerCase(Locale.ROOT), null);
    }

    /** Chat message and title; a literal {@code \n} in the title starts the subtitle. */
    private static void say(ServerPlayer player, Team team, String chat, String title) {
        if (!chat.isBlank()) {
            player.sendSystemMessage(ZoneLookup.legacy(ZoneLookup.fill(chat, team)));
        }
        if (!title.isBlank()) {
            // The regex matches a backslash followed by n; the limit of 2 keeps any later \n
            // literally in the subtitle.
            String[] lines = ZoneLookup.fill(title, team).split("\\\\n", 2);
            // Fade in 10 ticks, stay 60, fade out 20.
            player.connection.send(new ClientboundSetTitlesAnimationPacket(10, 60, 20));
            player.connection.send(new ClientboundSetTitleTextPacket(ZoneLookup.legacy(lines[0])));
            if (lines.length > 1) {
                player.connection.send(new ClientboundSetSubtitleTextPacket(ZoneLookup.legacy(lines[1])));
            }
        }
    }

    /** Hunger lock, bounded heal and feed, and time and weather locks while in the zone. */
    private void applyPeriodic(ServerPlayer player, PlayerState state, Team team) {
        // Hunger only drains when the zone leaves it on.
        boolean keepHunger = !ZoneFlags.state(team, ZoneFlagDef.NATURAL_HUNGER_DRAIN);

        // While the drain is off, undo any drop since the last snapshot.
        FoodData food = player.getFoodData();
        if (keepHunger) {
            // Only a drop is undone; a rise, such as from eating, is kept and becomes the next
            // snapshot.
            if (state.lastFood >= 0 && food.getFoodLevel() < state.lastFood) {
                food.setFoodLevel(state.lastFood);
            }
            if (state.lastSaturation >= 0f && food.getSaturationLevel() < state.lastSaturation) {
                food.setSaturation(state.lastSaturation);
            }
        }

        // The flag is in seconds; 5 gives 100 ticks, and the counter advances once per tick. A
        // value of zero or less disables healing.
        int healDelay = ZoneFlags.integer(team, ZoneFlagDef.HEAL_DELAY) * 20;
        if (healDelay > 0 && ++state.healTicks >= healDelay) {
            state.healTicks = 0;
            heal(player, ZoneFlags.integer(team, ZoneFlagDef.HEAL_AMOUNT),
                    (float) ZoneFlags.decimal(team, ZoneFlagDef.HEAL_MIN_HEALTH),
                    (float) ZoneFlags.decimal(team, ZoneFlagDef.HEAL_MAX_HEALTH));
        }

        int feedDelay = ZoneFlags.integer(team, ZoneFlagDef.FEED_DELAY) * 20;
        if (feedDelay > 0 && ++state.feedTicks >= feedDelay) {
            state.feedTicks = 0;
            int amount = ZoneFlags.integer(team, ZoneFlagDef.FEED_AMOUNT);
            int min = ZoneFlags.integer(team, ZoneFlagDef.FEED_MIN_HUNGER);
            int max = ZoneFlags.integer(team, ZoneFlagDef.FEED_MAX_HUNGER);
            int hunger = player.getFoodData().getFoodLevel();
            // With amount 4, max 20 and hunger 18, hunger becomes 20; with amount -3, min 6 and
            // hunger 7, it becomes 6.
            if (amount > 0 && hunger < max) {
                player.getFoodData().setFoodLevel(Math.min(max, hunger + amount));
            } else if (amount < 0 && hunger > min) {
                player.getFoodData().setFoodLevel(Math.max(min, hunger + amount));
            }
        }

        if (keepHunger) {
            // Taken after feeding, so a feed change becomes the baseline and the next tick does
            // not undo it.
            state.lastFood = food.getFoodLevel();
            state.lastSaturation = food.getSaturationLevel();
        } else {
            // Forget the snapshot so turning the effect off does not fight a later change.
            state.lastFood = -1;
            state.lastSaturation = -1f;
        }

        // Time is resent each second and weather every five seconds.
        if (player.tickCount % 20 == 0) {
            lockTime(player, state, team);
        }
        if (player.tickCount % 100 == 0) {
            lockWeather(player, state, team);
        }
    }

    /** Positive raises up to the maximum, negative lowers respecting the minimum (magic damage). */
    private static void heal(ServerPlayer player, int amount, float min, float max) {
        float health = player.getHealth();
        // With amount -4, health 6 and min 4, the damage is min(4, 2) = 2, leaving health at 4 if
        // the hit lands in full.
        if (amount > 0 && health < max) {
            player.setHealth(Math.min(max, health + amount));
        } else if (amount < 0 && health > min) {
            player.hurt(player.damageSources().magic(), Math.min(-amount, health - min));
        }
    }

    /** Anchors the player's daily clock to the configured time within the current cycle. */
    private void lockTime(ServerPlayer player, PlayerState state, Team team) {
        String time = ZoneFlags.text(team, ZoneFlagDef.TIME_LOCK).trim().toLowerCase(Locale.ROOT);
        Long dayTime = parseTime(time);
        if (dayTime == null) {
            return;
        }
        ServerLevel level = player.level();
        Optional<Holder<WorldClock>> clock = level.dimensionType().defaultClock();
        if (clock.isEmpty()) {
            return;
        }
        long total = level.clockManager().getTotalTicks(clock.get());
        // Keeps the current day and swaps the time of day: total 50000 and target 13000 give 48000
        // + 13000 = 61000; floorMod maps a negative target like -1000 to 23000.
        long anchored = total - Math.floorMod(total, 24000L) + Math.floorMod(dayTime, 24000L);
        state.timeLocked = true;
        // Sent only to this player; the server's own clock is not changed.
        player.connection.send(new ClientboundSetTimePacket(
                level.getGameTime(),
                Map.of(clock.get(), new ClockNetworkState(anchored, 0f, 0f))));
    }

    @Nullable
    private static Long parseTime(String text) {
        // Names map to fixed ticks, any other text must parse as a long, and blank or unparsable
        // text turns the lock off.
        return switch (text) {
            case "day" -> 1000L;
            case "noon" -> 6000L;
            case "night" -> 13000L;
            case "midnight" -> 18000L;
            case "" -> null;
            default -> {
                try {
                    yield Long.parseLong(text);
                } catch (NumberFormatException e) {
                    yield null;
                }
            }
        };
    }

    /** Anchors the player's weather, re-sent periodically. */
    private void lockWeather(ServerPlayer player, PlayerState state, Team team) {
        String weather = ZoneFlags.text(team, ZoneFlagDef.WEATHER_LOCK).trim().toLowerCase(Locale.ROOT);
        // Any other value sends nothing and leaves weatherLocked unchanged.
        if (!weather.equals("clear") && !weather.equals("rain")) {
            return;
        }
        state.weatherLocked = true;
        // Locked weather never thunders.
        sendWeather(player, weather.equals("rain") ? 1f : 0f, 0f);
    }

    private static void sendWeather(ServerPlayer player, float rain, float thunder) {
        player.connection.send(new ClientboundGameEventPacket(
                rain > 0f ? ClientboundGameEventPacket.START_RAINING : ClientboundGameEventPacket.STOP_RAINING, 0f));
        player.connection.send(new ClientboundGameEventPacket(ClientboundGameEventPacket.RAIN_LEVEL_CHANGE, rain));
        player.connection.send(new ClientboundGameEventPacket(ClientboundGameEventPacket.THUNDER_LEVEL_CHANGE, thunder));
    }

    @SubscribeEvent
    public void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Time and weather are not resent here, only the game mode is restored.
        PlayerState state = states.remove(event.getEntity().getUUID());
        if (state != null && event.getEntity() instanceof ServerPlayer player) {
            restoreGameMode(player, state); // do not keep the zone's game mode after leaving
        }
    }

    /**
     * Records the zone they died in: it can decide where they respawn.
     */
    @SubscribeEvent
    public void onDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // Only players already seen by the tick handler record a death zone.
        PlayerState state = states.get(player.getUUID());
        Team zone = ZoneLookup.zoneAt(player);
        if (state != null) {
            state.deathZone = zone == null ? null : zone.getId();
        }
    }

    @SubscribeEvent
    public void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        PlayerState state = states.get(event.getEntity().getUUID());
        if (state != null && state.deathZone != null && event.getEntity() instanceof ServerPlayer player) {
            Team zone = ZoneLookup.teamById(state.deathZone);
            // Cleared before use, so it applies to one respawn only.
            state.deathZone = null;
            Vec3 to = zone == null ? null
                    : parsePosition(ZoneFlags.text(zone, ZoneFlagDef.SPAWN));
            if (to != null) {
                // A missing zone, blank or malformed spawn text leaves the normal respawn point.
                player.teleportTo(to.x, to.y, to.z);
            }
        }
        // After respawn the player counts as outside any zone: reset the tracking so the
        // next tick enters and greets them again.
        if (state != null) {
            state.zoneId = null;
            state.messageZoneId = null;
            // Forces the next tick to recheck, enter and greet again.
            state.chunkKey = Long.MIN_VALUE;
            // Disables entry and exit denies until one tick has passed after respawn.
            state.lastGood = null;
            if (event.getEntity() instanceof ServerPlayer player) {
                restoreGameMode(player, state);
            }
            // Cleared without resending packets.
            state.timeLocked = false;
            state.weatherLocked = false;
        }
    }
}
