/*
 * Leaves a one-count copy of the tool with one more point of damage after each craft, until that
 * damage would reach the maximum.
 */
package dalvevio.ultimatetweaks.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;

import org.jspecify.annotations.Nullable;

public class CraftingToolItem extends Item {
    public CraftingToolItem(Properties properties) { super(properties); }

    @Override
    public @Nullable ItemStackTemplate getCraftingRemainder(ItemInstance instance) {
        if (!(instance instanceof ItemStack stack)) return null;
        int damage = stack.getDamageValue() + 1;
        // With maximum 64 and current damage 63, the new value 64 fails this check, so no
        // remainder is left and the tool is used up.
        if (damage >= stack.getMaxDamage()) {
            return null;
        }
        ItemStack remaining = stack.copy();
        remaining.setCount(1);
        remaining.setDamageValue(damage);
        return ItemStackTemplate.fromNonEmptyStack(remaining);
    }
}
