// Stand-in for Minecraft's EntityType: the registered kind of an entity.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/**
 * Each of the twelve types is typed EntityType<Entity> and has no factory or size, unlike
 * Minecraft's, which carry their own entity class.
 */
public final class EntityType<T extends Entity> {
    public static final EntityType<Entity> PLAYER = register("player");
    public static final EntityType<Entity> ITEM = register("item");
    public static final EntityType<Entity> ZOMBIE = register("zombie");
    public static final EntityType<Entity> COW = register("cow");
    public static final EntityType<Entity> HORSE = register("horse");
    public static final EntityType<Entity> CREEPER = register("creeper");
    public static final EntityType<Entity> WITHER = register("wither");
    public static final EntityType<Entity> TNT = register("tnt");
    public static final EntityType<Entity> LIGHTNING_BOLT = register("lightning_bolt");
    public static final EntityType<Entity> WIND_CHARGE = register("wind_charge");
    public static final EntityType<Entity> BREEZE_WIND_CHARGE = register("breeze_wind_charge");
    public static final EntityType<Entity> OAK_BOAT = register("oak_boat");

    private EntityType() {}

    private static EntityType<Entity> register(String name) {
        return BuiltInRegistries.ENTITY_TYPE.register(Identifier.withDefaultNamespace(name), new EntityType<>());
    }
}
