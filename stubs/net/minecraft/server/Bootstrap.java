// Stand-in for Minecraft's Bootstrap: binds the vanilla content in the built-in registries.
package net.minecraft.server;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;

public final class Bootstrap {
    private Bootstrap() {}

    public static void bootStrap() {
        for (Class<?> vanilla : new Class<?>[] {SoundEvents.class, Fluids.class, Blocks.class, Items.class, EntityType.class}) {
            try {
                // Only runs static initializers; Minecraft also freezes the built-in registries.
                Class.forName(vanilla.getName(), true, vanilla.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
