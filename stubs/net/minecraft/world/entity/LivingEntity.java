// Stand-in for Minecraft's LivingEntity: an entity with health, absorption and effects.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingHealEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

/**
 * Effects here are a plain set without duration or level, and hurt takes the whole amount off
 * health, skipping the armour, absorption and invulnerability Minecraft applies.
 */
public class LivingEntity extends Entity {
    private float health = 20;
    private float maxHealth = 20;
    private float absorption;
    private boolean fullyFrozen;
    private final Set<Holder<MobEffect>> effects = new HashSet<>();

    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(health, maxHealth));
    }

    public float getMaxHealth() {
        return maxHealth;
    }

    public void setMaxHealth(float maxHealth) {
        this.maxHealth = maxHealth;
    }

    public float getAbsorptionAmount() {
        return absorption;
    }

    public void setAbsorptionAmount(float absorption) {
        this.absorption = absorption;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return effects.contains(effect);
    }

    public void addEffect(Holder<MobEffect> effect) {
        effects.add(effect);
    }

    public boolean isFullyFrozen() {
        return fullyFrozen;
    }

    public void setFullyFrozen(boolean fullyFrozen) {
        this.fullyFrozen = fullyFrozen;
    }

    // Healing goes through the heal event; a cancelled one does nothing.
    public void heal(float amount) {
        if (!NeoForge.EVENT_BUS.post(new LivingHealEvent(this)).isCanceled()) setHealth(health + amount);
    }

    // Damage goes through the incoming damage event; a cancelled one does nothing.
    public boolean hurt(DamageSource source, float amount) {
        if (NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount)).isCanceled()) return false;
        setHealth(health - amount);
        return true;
    }
}
