/*
 * Cancels or softens NeoForge gameplay events when they happen inside a team's zone whose flags
 * forbid them. Each handler finds the zone through ZoneLookup. It either fetches the owning Team
 * and reads flags with ZoneFlags.state or ZoneFlags.list, or asks ZoneLookup.denies or
 * deniesPlayer about one flag at a position. It then changes the event through that event's own
 * setter: cancelling it, zeroing a multiplier, making a bolt visual-only or pruning explosion
 * lists. Handlers keep no state between calls, and ZoneFlagEvents.register puts one instance on
 * the NeoForge bus.
 */
package dalvevio.ultimatetweaks.integration.ftbchunks;

import dev.ftb.mods.ftbteams.api.Team;

import java.util.List;

import dalvevio.ultimatetweaks.config.TweaksCommonConfig;
import dalvevio.ultimatetweaks.zone.ZoneFlagDef;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.golem.SnowGolem;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.decoration.painting.Painting;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.hurtingprojectile.Fireball;
import net.minecraft.world.entity.projectile.hurtingprojectile.WitherSkull;
import net.minecraft.world.entity.projectile.hurtingprojectile.windcharge.AbstractWindCharge;
import net.minecraft.world.entity.projectile.hurtingprojectile.windcharge.BreezeWindCharge;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Explosion;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.EntityInvulnerabilityCheckEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.EntityMobGriefingEvent;
import net.neoforged.neoforge.event.entity.EntityStruckByLightningEvent;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.entity.living.LivingDestroyBlockEvent;
import net.neoforged.neoforge.event.entity.living.LivingExperienceDropEvent;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.entity.living.LivingHealEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.ExplosionEvent;
import net.neoforged.neoforge.event.level.block.CropGrowEvent;

/** Damage-source and environment families fired by the gameplay level. */
public final class ZoneDamageEvents {
    /**
     * The explicit DENY_SPAWN list is checked before the spawn-type rule, so a listed entity is
     * cancelled even when MOB_SPAWNING is on.
     */
    @SubscribeEvent
    public void onFinalizeSpawn(FinalizeSpawnEvent event) {
        // The spawn coordinates are doubles, and BlockPos.containing floors them to the enclosing
        // block, so x = -0.5 maps to block -1, not 0.
        Team team = ZoneLookup.zoneAt(event.getLevel().getLevel(),
            BlockPos.containing(event.getX(), event.getY(), event.getZ()));
        if (team == null) {
            return;
        }

        // The registry key prints with its namespace, for example "minecraft:zombie", so deny-list
        // entries only match when written the same way.
        String entityId = BuiltInRegistries.ENTITY_TYPE.getKey(event.getEntity().getType()).toString();
        List<String> denied = ZoneFlags.list(team, ZoneFlagDef.DENY_SPAWN);
        // Entries are trimmed so stored whitespace around an id still matches, but the comparison
        // stays exact and case-sensitive.
        if (denied.stream().anyMatch(id -> id.trim().equals(entityId))) {
            event.setSpawnCancelled(true);
            return;
        }

        // The config is compared with the spawn type's enum constant name, for example NATURAL, so
        // spawn types not in that list pass even when MOB_SPAWNING is off.
        if (TweaksCommonConfig.zoneBlockedSpawnTypes().contains(event.getSpawnType().name())
            && !ZoneFlags.state(team, ZoneFlagDef.MOB_SPAWNING)) {
            event.setSpawnCancelled(true);
        }
    }

    /** Spare blocks and entities standing in zones that deny the explosion's flag. */
    @SubscribeEvent
    public void onDetonate(ExplosionEvent.Detonate event) {
        // The flag is chosen once per explosion, so every affected block and entity is tested
        // against the same flag.
        ZoneFlagDef flag = explosionFlag(event.getExplosion());
        // Removing a position from the list spares only that block, while the rest of the blast
        // still goes ahead.
        event.getAffectedBlocks().removeIf(pos -> ZoneLookup.denies(event.getLevel(), pos, flag));
        // Entities are judged by the block they stand in, so one straddling a zone border is
        // treated by the position of its feet.
        event.getAffectedEntities().removeIf(entity ->
            ZoneLookup.denies(event.getLevel(), entity.blockPosition(), flag));
    }

    /**
     * Attribute an explosion to the matching flag by its direct source entity; anything
     * unrecognised, including explosions without a source entity, falls under
     * {@code other_explosion}.
     */
    private static ZoneFlagDef explosionFlag(Explosion explosion) {
        // The direct source is the entity that exploded or flew, not its shooter, so a ghast's
        // shot is matched as a Fireball.
        Entity source = explosion.getDirectSourceEntity();
        if (source instanceof Creeper) {
            return ZoneFlagDef.CREEPER_EXPLOSION;
        }
        if (source instanceof PrimedTnt) {
            return ZoneFlagDef.TNT;
        }
        // A WitherSkull falls under GHAST_FIREBALL, and only a blast whose direct source is the
        // WitherBoss itself maps to WITHER_DAMAGE.
        if (source instanceof Fireball || source instanceof WitherSkull) {
            return ZoneFlagDef.GHAST_FIREBALL;
        }
        if (source instanceof WitherBoss) {
            return ZoneFlagDef.WITHER_DAMAGE;
        }
        // BreezeWindCharge is also an AbstractWindCharge, so the specific flag must be tested first.
        if (source instanceof BreezeWindCharge) {
            return ZoneFlagDef.BREEZE_CHARGE_EXPLOSION;
        }
        if (source instanceof AbstractWindCharge) {
            return ZoneFlagDef.WIND_CHARGE_BURST;
        }
        return ZoneFlagDef.OTHER_EXPLOSION;
    }

    @SubscribeEvent
    public void onIncomingDamage(LivingIncomingDamageEvent event) {
        Team team = ZoneLookup.zoneAt(event.getEntity());
        if (team == null) {
            return;
        }

        // Fireworks damage is gated for every living entity in a zone, while the checks after the
        // player test apply only to server players.
        if (event.getSource().is(DamageTypes.FIREWORKS)
            && !ZoneFlags.state(team, ZoneFlagDef.FIREWORK_DAMAGE)) {
            event.setCanceled(true);
            return;
        }

        if (!(event.getEntity() instanceof ServerPlayer)) {
            return;
        }

        // getEntity gives the responsible entity, for example the skeleton behind an arrow, so
        // ranged mob attacks are caught along with melee hits.
        if (event.getSource().getEntity() instanceof Mob
            && !ZoneFlags.state(team, ZoneFlagDef.MOB_DAMAGE)) {
            event.setCanceled(true);
            return;
        }

        // Damage tagged as bypassing invulnerability, such as falling out of the world, still
        // lands inside an INVINCIBLE zone.
        if (!event.getSource().is(DamageTypeTags.BYPASSES_INVULNERABILITY)
            && ZoneFlags.state(team, ZoneFlagDef.INVINCIBLE)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onFall(LivingFallEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            Team team = ZoneLookup.zoneAt(player);
            if (team != null && !ZoneFlags.state(team, ZoneFlagDef.FALL_DAMAGE)) {
                // Setting the multiplier to zero removes the fall damage without cancelling the
                // fall event itself.
                event.setDamageMultiplier(0);
            }
        }
    }

    @SubscribeEvent
    public void onExperience(LivingExperienceDropEvent event) {
        Team team = ZoneLookup.zoneAt(event.getEntity());
        // The zone is taken where the dying entity stands, so the mob's position decides its
        // experience drop, not the killer's.
        if (team != null && !ZoneFlags.state(team, ZoneFlagDef.EXP_DROPS)) {
            event.setCanceled(true);
        }
    }

    /**
     * Gate lightning both when the bolt joins the level (it becomes visual-only) and when
     * it strikes an entity.
     */
    @SubscribeEvent
    public void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getEntity() instanceof LightningBolt bolt
            && ZoneLookup.denies(event.getLevel(), bolt.blockPosition(), ZoneFlagDef.LIGHTNING)) {
            // A visual-only bolt still shows but sets no fire and hurts nothing.
            bolt.setVisualOnly(true);
        }
    }

    @SubscribeEvent
    public void onLightning(EntityStruckByLightningEvent event) {
        // This is tested at the struck entity's position, which can lie in a different zone from
        // the bolt's.
        if (ZoneLookup.denies(event.getEntity().level(), event.getEntity().blockPosition(),
            ZoneFlagDef.LIGHTNING)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onCropGrow(CropGrowEvent.Pre event) {
        if (ZoneLookup.denies(event.getLevel(), event.getPos(), ZoneFlagDef.CROP_GROWTH)) {
            event.setResult(CropGrowEvent.Pre.Result.DO_NOT_GROW);
        }
    }

    /**
     * This handler shares the incoming-damage event with onIncomingDamage but only looks at hits
     * whose responsible entity is a player, and it judges them by the victim's position.
     */
    @SubscribeEvent
    public void onPlayerAttack(LivingIncomingDamageEvent event) {
        Entity attacker = event.getSource().getEntity();
        if (!(attacker instanceof ServerPlayer player)) {
            return;
        }

        Entity victim = event.getEntity();
        // Players map to PVP and animals to DAMAGE_ANIMALS, and any other victim, such as a
        // hostile mob, yields null and is never blocked here.
        ZoneFlagDef flag = victim instanceof ServerPlayer ? ZoneFlagDef.PVP
            : victim instanceof Animal ? ZoneFlagDef.DAMAGE_ANIMALS : null;
        // Self-inflicted hits are skipped so that a player's own damage is not treated as PvP.
        if (flag == null || victim == attacker) {
            return;
        }

        // deniesPlayer receives the attacker, so the answer can depend on who attacks as well as
        // where the victim stands.
        if (ZoneLookup.deniesPlayer(player, victim.blockPosition(), flag)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onMobGriefing(EntityMobGriefingEvent event) {
        // Only these three mob kinds map to a flag, and any other griefing mob keeps its default
        // behaviour.
        ZoneFlagDef flag = event.getEntity() instanceof EnderMan ? ZoneFlagDef.ENDERMAN_GRIEF
            : event.getEntity() instanceof SnowGolem ? ZoneFlagDef.SNOWMAN_TRAILS
            : event.getEntity() instanceof Ravager ? ZoneFlagDef.RAVAGER_GRIEF
            : null;
        if (flag != null && ZoneLookup.denies(event.getEntity().level(),
            event.getEntity().blockPosition(), flag)) {
            event.setCanGrief(false);
        }
    }

    @SubscribeEvent
    public void onDestroyBlock(LivingDestroyBlockEvent event) {
        // The WitherBoss breaking blocks reuses WITHER_DAMAGE, the flag its own explosions map to.
        ZoneFlagDef flag = event.getEntity() instanceof EnderDragon ? ZoneFlagDef.ENDERDRAGON_BLOCK_DAMAGE
            : event.getEntity() instanceof WitherBoss ? ZoneFlagDef.WITHER_DAMAGE
            : null;
        if (flag != null && ZoneLookup.denies(event.getEntity().level(),
            event.getPos(), flag)) {
            event.setCanceled(true);
        }
    }

    /**
     * Paintings and item frames are not living entities, so they are protected here:
     * damage not caused by a player leaves them invulnerable in zones that deny it.
     */
    @SubscribeEvent
    public void onInvulnerabilityCheck(EntityInvulnerabilityCheckEvent event) {
        Entity target = event.getEntity();
        ZoneFlagDef flag = target instanceof Painting ? ZoneFlagDef.ENTITY_PAINTING_DESTROY
            : target instanceof ItemFrame ? ZoneFlagDef.ENTITY_ITEM_FRAME_DESTROY
            : null;
        // Player-caused damage is never gated here, but damage with no source entity, such as
        // environmental damage, counts as non-player and is checked.
        if (flag == null || event.getSource().getEntity() instanceof Player) {
            return;
        }

        if (ZoneLookup.denies(target.level(), target.blockPosition(), flag)) {
            event.setInvulnerable(true);
        }
    }

    @SubscribeEvent
    public void onFluidPlace(BlockEvent.FluidPlaceBlockEvent event) {
        // This event fires when a fluid forms a block, for example lava meeting water, and
        // cancelling it keeps the original block.
        if (ZoneLookup.denies(event.getLevel(), event.getPos(), ZoneFlagDef.LAVA_HARDEN)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onHeal(LivingHealEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            Team team = ZoneLookup.zoneAt(player);
            // The stack walk is the last condition, so it only runs for players in zones where
            // natural regeneration is off.
            if (team != null && !ZoneFlags.state(team, ZoneFlagDef.NATURAL_HEALTH_REGEN) && healsFromFood()) {
                event.setCanceled(true);
            }
        }
    }

    /** Natural regeneration is the heal the player's food gives; potions and effects heal as usual. */
    private static boolean healsFromFood() {
        // The heal counts as food-driven when any frame on the current call stack belongs to
        // FoodData, meaning FoodData called the heal further up the chain, and anyMatch stops at
        // the first such frame.
        return StackWalker.getInstance().walk(frames -> frames.anyMatch(frame -> frame.getClassName().equals(FoodData.class.getName())));
    }
}
