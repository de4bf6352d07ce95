// Stand-in for Minecraft's EntityType: the registered kind of an entity.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class EntityType<T extends Entity> {
    public static final EntityType<Entity> PLAYER = register("player");
    public static final EntityType<Entity> ITEM = register("item");
    public static final EntityType<Entity> ZOMBIE = register("zombie");
    public static final EntityType<Entity> COW = register("cow");
    public static final EntityType<Entity> HORSE = register("horse");
    public static final EntityType<Entity> CREEPER = register("creeper");
    public static final EntityType<Entity> ENDERMAN = register("enderman");
    public static final EntityType<Entity> RAVAGER = register("ravager");
    public static final EntityType<Entity> SNOW_GOLEM = register("snow_golem");
    public static final EntityType<Entity> ENDER_DRAGON = register("ender_dragon");
    public static final EntityType<Entity> WITHER = register("wither");
    public static final EntityType<Entity> TNT = register("tnt");
    public static final EntityType<Entity> LIGHTNING_BOLT = register("lightning_bolt");
    public static final EntityType<Entity> PAINTING = register("painting");
    public static final EntityType<Entity> ITEM_FRAME = register("item_frame");
    public static final EntityType<Entity> FIREBALL = register("fireball");
    public static final EntityType<Entity> WITHER_SKULL = register("wither_skull");
    public static final EntityType<Entity> WIND_CHARGE = register("wind_charge");
    public static final EntityType<Entity> BREEZE_WIND_CHARGE = register("breeze_wind_charge");
    public static final EntityType<Entity> SPLASH_POTION = register("splash_potion");
    public static final EntityType<Entity> OAK_BOAT = register("oak_boat");

    private EntityType() {}

    private static EntityType<Entity> register(String name) {
        return BuiltInRegistries.ENTITY_TYPE.register(Identifier.withDefaultNamespace(name), new EntityType<>());
    }
}
