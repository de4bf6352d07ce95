// Stand-in for Minecraft's DamageSource: the type of some damage and the entity behind it.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final ResourceKey<DamageType> type;
    private final Entity entity;

    public DamageSource(ResourceKey<DamageType> type, Entity entity) {
        this.type = type;
        this.entity = entity;
    }

    public boolean is(ResourceKey<DamageType> other) {
        return type == other;
    }

    public boolean is(TagKey<DamageType> tag) {
        // Only BYPASSES_INVULNERABILITY for GENERIC_KILL matches in this stub; Minecraft checks
        // the damage type's real tags.
        return tag == DamageTypeTags.BYPASSES_INVULNERABILITY && type == DamageTypes.GENERIC_KILL;
    }

    public Entity getEntity() {
        return entity;
    }
}
