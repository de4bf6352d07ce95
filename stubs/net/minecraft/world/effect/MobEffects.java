// Stand-in for Minecraft's MobEffects: the effects the mod checks.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffects {
    /**
     * These holders have a null key, unlike Minecraft's registered effects.
     */
    public static final Holder<MobEffect> POISON = new Holder<>(null, new MobEffect());
    public static final Holder<MobEffect> WITHER = new Holder<>(null, new MobEffect());
    public static final Holder<MobEffect> REGENERATION = new Holder<>(null, new MobEffect());

    private MobEffects() {}
}
