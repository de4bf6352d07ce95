// Stand-in for Minecraft's CriteriaTriggers: the criterion triggers the mod fires.
package net.minecraft.advancements;

import net.minecraft.advancements.criterion.InventoryChangeTrigger;

public final class CriteriaTriggers {
    public static final InventoryChangeTrigger INVENTORY_CHANGED = new InventoryChangeTrigger();

    private CriteriaTriggers() {}
}
