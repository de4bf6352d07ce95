package dalvevio.ultimatetweaks.integration.ftbchunks;

import dev.ftb.mods.ftbchunks.api.ClaimedChunk;
import dev.ftb.mods.ftbchunks.api.FTBChunksAPI;
import dev.ftb.mods.ftblibrary.math.ChunkDimPos;
import dev.ftb.mods.ftbteams.api.FTBTeamsAPI;
import dev.ftb.mods.ftbteams.api.Team;

import java.util.UUID;

import dalvevio.ultimatetweaks.config.TweaksCommonConfig;
import dalvevio.ultimatetweaks.zone.ZoneFlagDef;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Zones are FTB Chunks claims: the team that owns a chunk is the zone. No own storage —
 * lookups read FTB Chunks' claim data directly.
 *
 * <p>Flags read the team's server properties (see {@link ZoneFlags}).
 */
public final class ZoneLookup {
    private ZoneLookup() {
    }

    /** Team that claims the chunk at the position, or null when zones are off or it is unclaimed. */
    @Nullable
    public static Team claimTeamAt(@Nullable LevelAccessor level, BlockPos pos) {
        if (!TweaksCommonConfig.zoneEnabled() || !(level instanceof ServerLevel serverLevel)
                || !FTBChunksAPI.api().isManagerLoaded()) {
            return null;
        }
        ClaimedChunk chunk = FTBChunksAPI.api().getManager().getChunk(new ChunkDimPos(serverLevel, pos));
        return chunk == null ? null : chunk.getTeamData().getTeam();
    }

    @Nullable
    public static Team claimTeamAt(Entity entity) {
        return claimTeamAt(entity.level(), entity.blockPosition());
    }

    /**
     * The zone rules that apply: server teams always count; player teams only when
     * {@code zone_only_server_teams} is off.
     */
    @Nullable
    public static Team zoneAt(@Nullable LevelAccessor level, BlockPos pos) {
        Team team = claimTeamAt(level, pos);
        if (team != null && TweaksCommonConfig.zoneOnlyServerTeams() && !team.isServerTeam()) {
            return null;
        }
        return team;
    }

    @Nullable
    public static Team zoneAt(Entity entity) {
        return zoneAt(entity.level(), entity.blockPosition());
    }

    @Nullable
    public static Team teamById(UUID id) {
        return FTBTeamsAPI.api().getManager().getTeamByID(id).orElse(null);
    }

    /** Deny regardless of the actor. */
    public static boolean denies(@Nullable LevelAccessor level, BlockPos pos, ZoneFlagDef def) {
        Team team = zoneAt(level, pos);
        return team != null && !ZoneFlags.state(team, def);
    }

    /** Vec3 variant of {@link #denies(LevelAccessor, BlockPos, ZoneFlagDef)}. */
    public static boolean denies(@Nullable LevelAccessor level, Vec3 pos, ZoneFlagDef def) {
        return denies(level, BlockPos.containing(pos), def);
    }

    /** Whether the player skips zone rules, at the level chosen in the config. */
    public static boolean bypasses(ServerPlayer player) {
        return switch (TweaksCommonConfig.zoneBypassLevel()) {
            case 0 -> true;
            case 1 -> player.permissions().hasPermission(Permissions.COMMANDS_MODERATOR);
            case 2 -> player.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER);
            case 3 -> player.permissions().hasPermission(Permissions.COMMANDS_ADMIN);
            case 4 -> player.permissions().hasPermission(Permissions.COMMANDS_OWNER);
            default -> false;
        };
    }

    /** Team member (rank member or better). */
    public static boolean isMember(Team team, ServerPlayer player) {
        return team.getRankForPlayer(player.getUUID()).isMemberOrBetter();
    }

    /**
     * Deny player-initiated interaction in the zone and send the configured message
     * (actionbar). True → the caller cancels the event.
     */
    public static boolean deniesPlayer(ServerPlayer player, BlockPos pos, ZoneFlagDef def) {
        if (bypasses(player)) {
            return false;
        }
        Team team = zoneAt(player.level(), pos);
        if (team == null || isMember(team, player) || ZoneFlags.state(team, def)) {
            return false;
        }
        notifyDenied(player, team);
        return true;
    }

    /**
     * As {@link #deniesPlayer(ServerPlayer, BlockPos, ZoneFlagDef)}, but without the
     * message.
     */
    public static boolean deniesPlayerSilent(ServerPlayer player, BlockPos pos, ZoneFlagDef def) {
        if (bypasses(player)) {
            return false;
        }
        Team team = zoneAt(player.level(), pos);
        return team != null && !isMember(team, player) && !ZoneFlags.state(team, def);
    }

    /** Player variant: at their own position (entity-targeted actions). */
    public static boolean deniesPlayer(ServerPlayer player, ZoneFlagDef def) {
        return deniesPlayer(player, player.blockPosition(), def);
    }

    public static void notifyDenied(ServerPlayer player, Team team) {
        String message = ZoneFlags.text(team, ZoneFlagDef.DENY_MESSAGE);
        if (!message.isBlank()) {
            player.sendSystemMessage(legacy(fill(message, team)), true);
        }
    }

    /** Replaces the {team} and {owner} placeholders in message and notification text. */
    public static String fill(String text, Team team) {
        return text.replace("{team}", team.getName().getString()).replace("{owner}", ownerName(team));
    }

    /** Owner's team name, or the team's own name when it has no owner team. */
    public static String ownerName(Team team) {
        UUID owner = team.getOwner();
        if (owner == null || !FTBTeamsAPI.api().isManagerLoaded()) {
            return team.getName().getString();
        }
        return FTBTeamsAPI.api().getManager().getTeamByID(owner)
                .map(t -> t.getName().getString()).orElse(team.getName().getString());
    }

    /**
     * Legacy color codes ({@code &a} and similar) as a styled component.
     */
    public static Component legacy(String text) {
        MutableComponent result = Component.empty();
        StringBuilder run = new StringBuilder();
        Style style = Style.EMPTY;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            ChatFormatting format = c == '&' && i + 1 < text.length()
                    ? ChatFormatting.getByCode(text.charAt(i + 1)) : null;
            if (format == null) {
                run.append(c);
                continue;
            }
            if (!run.isEmpty()) {
                result.append(Component.literal(run.toString()).withStyle(style));
                run.setLength(0);
            }
            style = format == ChatFormatting.RESET ? Style.EMPTY : style.applyFormat(format);
            i++; // consume the code
        }
        if (!run.isEmpty()) {
            result.append(Component.literal(run.toString()).withStyle(style));
        }
        return result;
    }
}
