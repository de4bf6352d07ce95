/*
 * Checks SlotMemory's bounds: slots -1 and 64 are never reported unchanged, even when the same
 * stack is given twice. Slot 63 is remembered on the first call and reported unchanged on the
 * second.
 */
package dalvevio.ultimatetweaks.optimization;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class SlotMemoryTest {

    @Test
    void slotsOutsideTheMemoryAreNeverUnchanged() {
        UUID player = UUID.randomUUID();
        ItemStack stack = new ItemStack(Items.DIAMOND, 3);
        for (int slot : new int[] {-1, 64}) {
            assertFalse(SlotMemory.unchangedThenRemember(player, slot, stack));
            assertFalse(SlotMemory.unchangedThenRemember(player, slot, stack));
        }
        // 63 is the highest slot shown being kept.
        assertFalse(SlotMemory.unchangedThenRemember(player, 63, stack));
        assertTrue(SlotMemory.unchangedThenRemember(player, 63, stack));
    }
}
