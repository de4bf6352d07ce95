/*
 * Enforces per-zone permission flags by cancelling or failing NeoForge player, block and entity
 * events before they take effect. Each handler picks the relevant flag and the block position
 * where the action lands, then asks ZoneLookup whether that flag denies it there. Most checks are
 * per player; trampling, pistons and potion splashes are checked only by level and position.
 * Commands are filtered separately, by each zone team's allowed and blocked lists read through
 * ZoneFlags.
 */
package dalvevio.ultimatetweaks.integration.ftbchunks;

import com.mojang.brigadier.ParseResults;

import dev.ftb.mods.ftbteams.api.Team;

import java.util.List;
import java.util.Locale;

import dalvevio.ultimatetweaks.zone.ZoneFlagDef;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.TriState;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.throwableitemprojectile.AbstractThrownPotion;
import net.minecraft.world.entity.vehicle.VehicleEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BoatItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MinecartItem;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.LeverBlock;
import net.minecraft.world.level.block.RespawnAnchorBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.CommandEvent;
import net.neoforged.neoforge.event.ServerChatEvent;
import net.neoforged.neoforge.event.entity.EntityMountEvent;
import net.neoforged.neoforge.event.entity.EntityTeleportEvent;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;
import net.neoforged.neoforge.event.entity.item.ItemTossEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.CanPlayerSleepEvent;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.PistonEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

/**
 * Enforces the flags of a claimed zone on NeoForge events, keyed by the owning
 * team's properties. Actions whose effect lands away from the player
 * (thrown potions, teleports) check the position the effect actually happens at.
 */
public final class ZoneProtectionEvents {

	// Riding and sleeping.
	@SubscribeEvent
	public void onMount(EntityMountEvent event) {
		// Fires only when mounting, not dismounting, and checks the ridden entity's position, so a
		// player outside a zone can still be refused a mount standing inside it.
		if (event.isMounting() && event.getEntityMounting() instanceof ServerPlayer player
				&& ZoneLookup.deniesPlayer(player, event.getEntityBeingMounted().blockPosition(), ZoneFlagDef.RIDE)) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public void onSleep(CanPlayerSleepEvent event) {
		if (ZoneLookup.deniesPlayer(event.getEntity(), event.getPos(), ZoneFlagDef.SLEEP)) {
			// Sleep is refused by reporting a sleeping problem rather than cancelling the event.
			event.setProblem(Player.BedSleepingProblem.OTHER_PROBLEM);
		}
	}

	// Fine-grained block checks: lighters against the clicked face, anvils,
	// usable blocks, respawn anchors, and vehicle placement just outside the
	// clicked block.
	@SubscribeEvent
	public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		// Only server-side players are checked; any other entity passes through untouched.
		if (!(event.getEntity() instanceof ServerPlayer player)) {
			return;
		}

		BlockPos pos = event.getPos();
		BlockState state = event.getLevel().getBlockState(pos);
		// Each check below runs only while nothing is denied yet, so the first denying flag wins.
		// Flint and steel used on an anvil checks the lighter flag first and reaches the anvil
		// flag only if lighting is allowed.
		boolean denied = false;

		if (!event.getItemStack().isEmpty()
				&& (event.getItemStack().is(Items.FLINT_AND_STEEL) || event.getItemStack().is(Items.FIRE_CHARGE))) {
			// Fire appears on the neighbour of the clicked face, so clicking the top of a block at
			// y=64 checks the block at y=65.
			denied = ZoneLookup.deniesPlayer(player, pos.relative(event.getFace()), ZoneFlagDef.LIGHTER);
		}
		if (!denied && state.is(BlockTags.ANVIL)) {
			denied = ZoneLookup.deniesPlayer(player, pos, ZoneFlagDef.USE_ANVIL);
		}
		if (!denied && isUsable(state)) {
			denied = ZoneLookup.deniesPlayer(player, pos, ZoneFlagDef.USE);
		}
		if (!denied && state.getBlock() instanceof RespawnAnchorBlock) {
			denied = ZoneLookup.deniesPlayer(player, pos, ZoneFlagDef.RESPAWN_ANCHORS);
		}
		// Since && binds tighter than ||, both halves require that nothing is denied yet, so
		// either a boat or a minecart reaches the placement check.
		if (!denied && event.getItemStack().getItem() instanceof BoatItem
				|| !denied && event.getItemStack().getItem() instanceof MinecartItem) {
			denied = ZoneLookup.deniesPlayer(player, pos.relative(event.getFace()), ZoneFlagDef.VEHICLE_PLACE);
		}
		// Returning here skips the container and general-interaction checks once a specific flag
		// has already refused the click.
		if (denied) {
			event.setCanceled(true);
			event.setCancellationResult(InteractionResult.FAIL);
			return;
		}

		// Containers: one chest access flag covers every block entity that
		// provides a menu.
		if (event.getLevel().getBlockEntity(pos) instanceof MenuProvider) {
			// Any block entity that offers a menu counts as a container, whatever its block type.
			denied = ZoneLookup.deniesPlayer(player, pos, ZoneFlagDef.CHEST_ACCESS);
		} else if (!isUsable(state) && !(state.getBlock() instanceof RespawnAnchorBlock)
				&& !(event.getItemStack().getItem() instanceof BlockItem)) {
			// General interaction, skipping usable blocks, respawn anchors and
			// held block items, which other flags govern.
			denied = ZoneLookup.deniesPlayer(player, pos, ZoneFlagDef.INTERACT);
		}
		// A second denial block is needed because this stage runs only after the specific flags
		// above have all allowed the click.
		if (denied) {
			event.setCanceled(true);
			event.setCancellationResult(InteractionResult.FAIL);
		}
	}

	/** Doors, trapdoors, fence gates, buttons and levers, governed by the use flag. */
	private static boolean isUsable(BlockState state) {
		return state.getBlock() instanceof DoorBlock
				|| state.getBlock() instanceof TrapDoorBlock
				|| state.getBlock() instanceof FenceGateBlock
				|| state.getBlock() instanceof ButtonBlock
				|| state.getBlock() instanceof LeverBlock;
	}

	// Vehicle items used without a targeted block are checked at the player's
	// own position.
	@SubscribeEvent
	public void onVehicleItem(PlayerInteractEvent.RightClickItem event) {
		// With no clicked block there is no face to offset from, so the player's own block stands
		// in for where the vehicle would go.
		if (event.getEntity() instanceof ServerPlayer player
				&& (event.getItemStack().getItem() instanceof BoatItem
				|| event.getItemStack().getItem() instanceof MinecartItem)
				&& ZoneLookup.deniesPlayer(player, player.blockPosition(), ZoneFlagDef.VEHICLE_PLACE)) {
			event.setCanceled(true);
			event.setCancellationResult(InteractionResult.FAIL);
		}
	}

	// Attacking vehicles (boats, minecarts).
	@SubscribeEvent
	public void onAttack(AttackEntityEvent event) {
		// Only vehicle targets are checked; attacks on any other entity are left alone.
		if (event.getEntity() instanceof ServerPlayer player
				&& event.getTarget() instanceof VehicleEntity vehicle
				&& ZoneLookup.deniesPlayer(player, vehicle.blockPosition(), ZoneFlagDef.VEHICLE_DESTROY)) {
			event.setCanceled(true);
		}
	}

	// Player-caused block breaks.
	@SubscribeEvent
	public void onBreak(BreakBlockEvent event) {
		// Breaks caused by anything other than a server player are not checked here.
		if (event.getPlayer() instanceof ServerPlayer player
				&& ZoneLookup.deniesPlayer(player, event.getPos(), ZoneFlagDef.BLOCK_BREAK)) {
			event.setCanceled(true);
		}
	}

	// Player-placed blocks.
	@SubscribeEvent
	public void onPlace(BlockEvent.EntityPlaceEvent event) {
		if (event.getEntity() instanceof ServerPlayer player
				&& ZoneLookup.deniesPlayer(player, event.getPos(), ZoneFlagDef.BLOCK_PLACE)) {
			event.setCanceled(true);
		}
	}

	// Item frames holding an item are governed by the rotation flag; any other
	// entity by general interaction.
	@SubscribeEvent
	public void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
		if (!(event.getEntity() instanceof ServerPlayer player)) {
			return;
		}
		// An item frame holding an item answers only to the rotation flag; one the rotation flag
		// allows is not also checked against the interact flag.
		if (event.getTarget() instanceof ItemFrame frame && !frame.getItem().isEmpty()
				&& ZoneLookup.deniesPlayer(player, frame.blockPosition(), ZoneFlagDef.ITEM_FRAME_ROTATION)) {
			event.setCanceled(true);
			event.setCancellationResult(InteractionResult.FAIL);
		} else if (!(event.getTarget() instanceof ItemFrame frame && !frame.getItem().isEmpty())
				&& ZoneLookup.deniesPlayer(player, event.getTarget().blockPosition(), ZoneFlagDef.INTERACT)) {
			event.setCanceled(true);
			event.setCancellationResult(InteractionResult.FAIL);
		}
	}

	// Farmland trampling.
	@SubscribeEvent
	public void onTrample(BlockEvent.FarmlandTrampleEvent event) {
		// No player is involved, so any trampler is stopped inside a denying zone.
		if (ZoneLookup.denies(event.getLevel(), event.getPos(), ZoneFlagDef.BLOCK_TRAMPLING)) {
			event.setCanceled(true);
		}
	}

	// Piston / sticky piston.
	@SubscribeEvent
	public void onPiston(PistonEvent.Pre event) {
		// Checked at the piston's own position, not at the blocks it would push.
		if (ZoneLookup.denies(event.getLevel(), event.getPos(), ZoneFlagDef.PISTONS)) {
			event.setCanceled(true);
		}
	}

	// Thrown potions: the splash lands away from the player, so the check is
	// keyed by the impact point.
	@SubscribeEvent
	public void onPotionImpact(ProjectileImpactEvent event) {
		if (!(event.getProjectile() instanceof AbstractThrownPotion potion)) {
			return;
		}
		// The impact point is a raw Vec3 from the ray trace, so a potion thrown from outside still
		// counts where it lands; discarding the potion entity removes it from the level there.
		if (ZoneLookup.denies(potion.level(), event.getRayTraceResult().getLocation(), ZoneFlagDef.POTION_SPLASH)) {
			event.setCanceled(true);
			potion.discard();
		}
	}

	@SubscribeEvent
	public void onEnderPearl(EntityTeleportEvent.EnderPearl event) {
		// The target and the player's current block are both checked.
		if (teleportDenied(event.getPlayer(), event.getTarget(), ZoneFlagDef.ENDERPEARL)) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public void onChorusFruit(EntityTeleportEvent.ItemConsumption event) {
		// Only chorus fruit is checked; teleports caused by other consumed items pass.
		if (event.getConsumedItem().is(Items.CHORUS_FRUIT)
				&& event.getEntityLiving() instanceof ServerPlayer player
				&& teleportDenied(player, event.getTarget(), ZoneFlagDef.CHORUS_FRUIT_TELEPORT)) {
			event.setCanceled(true);
		}
	}

	/** A teleport is denied when the flag denies it at either the target or the player's current position. */
	private static boolean teleportDenied(ServerPlayer player, Vec3 target, ZoneFlagDef def) {
		// Both ends are checked, so a pearl thrown from outside into a denying zone is caught by
		// the target check and one thrown out of it by the current-position check.
		return ZoneLookup.deniesPlayer(player, BlockPos.containing(target), def)
				|| ZoneLookup.deniesPlayer(player, player.blockPosition(), def);
	}

	// Item pickup & drop.
	@SubscribeEvent
	public void onPickup(ItemEntityPickupEvent.Pre event) {
		if (event.getPlayer() instanceof ServerPlayer player
				&& ZoneLookup.deniesPlayerSilent(player, event.getItemEntity().blockPosition(), ZoneFlagDef.ITEM_PICKUP)) {
			// Pickup is refused through the tri-state result rather than by cancelling the event.
			event.setCanPickup(TriState.FALSE);
		}
	}

	@SubscribeEvent
	public void onToss(ItemTossEvent event) {
		if (event.getPlayer() instanceof ServerPlayer player
				&& ZoneLookup.deniesPlayer(player, player.blockPosition(), ZoneFlagDef.ITEM_DROP)) {
			// Hand the tossed item back to the player; what finds no room is dropped after all, not lost.
			ItemStack tossed = event.getEntity().getItem();
			// Inventory.add shrinks the stack by what it stores. Tossing 64 items with room for 40
			// leaves 24 in the entity, so the event stays uncancelled and those 24 drop; if all 64
			// fit, the stack is empty and the toss is cancelled.
			player.getInventory().add(tossed);
			event.setCanceled(tossed.isEmpty());
		}
	}

	// Chat.
	@SubscribeEvent
	public void onChat(ServerChatEvent event) {
		// This overload takes no position, unlike the other checks in these handlers.
		if (ZoneLookup.deniesPlayer(event.getPlayer(), ZoneFlagDef.SEND_CHAT)) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public void onCommand(CommandEvent event) {
		ParseResults<CommandSourceStack> parse = event.getParseResults();
		// Sources without a server player, such as the console, and players that ZoneLookup
		// reports as bypassing skip all command filtering.
		if (!(parse.getContext().getSource().getEntity() instanceof ServerPlayer player)
				|| ZoneLookup.bypasses(player)) {
			return;
		}
		// Outside any zone commands are unrestricted.
		Team team = ZoneLookup.zoneAt(player);
		if (team == null) {
			return;
		}
		// The reader holds the full input line, which may begin with a slash that the configured
		// entries are not required to carry.
		String line = parse.getReader().getString().trim();
		if (line.startsWith("/")) {
			line = line.substring(1);
		}
		// Only the first word is compared, lower-cased: "/Home set" gives "home".
		String root = line.split(" ", 2)[0].toLowerCase(Locale.ROOT);
		List<String> allowed = ZoneFlags.list(team, ZoneFlagDef.ALLOWED_CMDS);
		List<String> blocked = ZoneFlags.list(team, ZoneFlagDef.BLOCKED_CMDS);
		// A non-empty allowed list acts as a whitelist, and the blocked list is applied as well.
		// Allowed [spawn] denies "home"; an empty allowed list with blocked [tp] denies only "tp";
		// an entry in both lists is denied.
		boolean denied = !allowed.isEmpty() && allowed.stream().noneMatch(c -> matches(c, root))
				|| blocked.stream().anyMatch(c -> matches(c, root));
		if (denied) {
			event.setCanceled(true);
			ZoneLookup.notifyDenied(player, team);
		}
	}

	/**
	 * Configured entries are normalised the same way as the root, so " /TP " matches "tp". The
	 * match is exact, so "tp" does not match "tpa" or subcommands.
	 */
	private static boolean matches(String configured, String root) {
		String command = configured.trim().toLowerCase(Locale.ROOT);
		if (command.startsWith("/")) {
			command = command.substring(1);
		}
		return command.equals(root);
	}
}
