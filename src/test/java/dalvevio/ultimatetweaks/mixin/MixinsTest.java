/*
 * Calls the mod's mixin handlers directly, without weaving them. Each test makes an anonymous
 * subclass of a mixin class and reaches its ultimatetweaks$-prefixed handler by reflection through
 * call. It passes in Mixin callback objects whose cancelled flag or return value shows what the
 * handler decided. Each test instance gets its own server and player, but the common and client
 * config is static and shared, and tests change it one option at a time through set. The mod is
 * loaded once for the class, as the client. One test also checks that the mixin config lists every
 * mixin source in the right section.
 */
package dalvevio.ultimatetweaks.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import dalvevio.ultimatetweaks.config.TweaksClientConfig;
import dalvevio.ultimatetweaks.config.TweaksCommonConfig;
import dalvevio.ultimatetweaks.optimization.SlotMemory;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.criterion.InventoryChangeTrigger;
import net.minecraft.advancements.criterion.InventoryChangeTrigger.TriggerInstance.Slots;
import net.minecraft.advancements.criterion.ItemPredicate;
import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

class MixinsTest {
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh server under
     * target/world and one player at 0, 64, 0.
     */
    private final MinecraftServer server = new MinecraftServer(Path.of("target/world"));
    private final ServerPlayer player = server.addPlayer(server.overworld(), 0, 64, 0);
    /**
     * Raised each time validItems fakes a fresh computation, so a returned count tells which
     * computation an answer came from. It is static and only one test uses it; that test expects
     * it to start at zero, giving counts 1 to 4.
     */
    private static int computations;

    @BeforeAll
    static void load() {
        TweaksClientConfig.DISCORD_ENABLED.set(false);
        ModLoader.load(Dist.CLIENT, List.of());
    }

    // Calls the handler as the woven target would
    private static Object call(Object mixin, String handler, Object... args) {
        try {
            // The anonymous subclasses declare nothing, so the search looks at the superclass,
            // which is the mixin class itself. Only that class's declared methods are searched, so
            // a handler inherited from higher up is not found.
            for (Method method : mixin.getClass().getSuperclass().getDeclaredMethods()) {
                // The first method with the prefixed name wins, so overloads sharing one name
                // would leave the choice to reflection order.
                if (method.getName().equals("ultimatetweaks$" + handler)) {
                    method.setAccessible(true);
                    return method.invoke(mixin, args);
                }
            }
            // A missing handler gives null, the same as a handler that returns null or void.
            return null;
        } catch (ReflectiveOperationException e) {
            // Wraps lookup and access failures as well as exceptions thrown inside the handler,
            // which arrive as InvocationTargetException.
            throw new IllegalStateException(e);
        }
    }

    private static void set(String option, Object value) {
        // Every option sits under the optimization section, so set("advancements.enabled", false)
        // writes optimization.advancements.enabled.
        TweaksCommonConfig.SPEC.set("optimization." + option, value);
    }

    @Test
    void everyMixinIsListedForItsSide() throws Exception {
        // The mods.toml has to name the mixin config, or none of the mixins are applied.
        assertEquals(true, Files.readString(Path.of("src/main/resources/META-INF/neoforge.mods.toml")).contains("config = \"ultimatetweaks.mixins.json\""));
        String config = Files.readString(Path.of("src/main/resources/ultimatetweaks.mixins.json"));
        for (String name : Path.of("src/main/java/dalvevio/ultimatetweaks/mixin").toFile().list()) {
            // The .java ending is replaced by a closing quote, so InventoryChangeTriggerMixin.java
            // is looked up as "InventoryChangeTriggerMixin" and cannot match inside a longer name.
            int listed = config.indexOf("\"" + name.replace(".java", "\""));
            // Parsed as listed > 0 && ((listed > client key) == startsWith FtbTeams), because >
            // binds tighter than ==, which binds tighter than &&. So every file must be listed,
            // FtbTeams mixins must appear after the "client" key and all others before it. The
            // file name is the failure message.
            assertEquals(true, listed > 0 && listed > config.indexOf("\"client\"") == name.startsWith("FtbTeams"), name);
        }
    }

    @Test
    void inventoryChangesAreHeldUntilTheInterval() {
        InventoryChangeTrigger trigger = CriteriaTriggers.INVENTORY_CHANGED;
        Object mixin = new InventoryChangeTriggerMixin() {};
        // Sends each trigger call through the throttle handler, as a cancellable injection at HEAD
        // would. A true result means the handler held the change, so it is not added to triggered.
        trigger.cancelAtHead = (player, stack) -> {
            CallbackInfo ci = new CallbackInfo("trigger", true);
            call(mixin, "throttle", player, null, stack, ci);
            return ci.isCancelled();
        };
        set("advancements.ignoreEmptyStacks", true);
        // Held at 101: 40 items, a later stack of the first; an empty one ignored
        List<ItemStack> changes = new ArrayList<>(List.of(new ItemStack(Items.STONE), ItemStack.EMPTY));
        // The list is stone, an empty stack, 40 new items, then a copy of the first new item
        // (index 2) with count 7. That makes 43 changes, and the last one merges into index 2's
        // entry.
        for (int item = 0; item < 41; item++) changes.add(item < 40 ? new ItemStack(new Item(new Item.Properties())) : changes.get(2).copyWithCount(7));
        for (ItemStack change : changes) {
            while (server.getTickCount() < (change == changes.getFirst() ? 100 : 101)) server.tick();
            trigger.trigger(player, null, change);
        }
        // Changing the caller's stack after the call must not touch what was held; the replayed
        // entry below still has 7.
        changes.getLast().setCount(1);
        while (server.getTickCount() < 104) server.tick();
        // Only the stone from tick 100 got through. The empty stack was ignored, and everything
        // from tick 101 is still held at tick 104.
        assertEquals(1, trigger.triggered.size());
        // Replayed at 105: 32 items, the later stack in place
        server.tick();
        // 33 is the stone plus 32 replayed entries, running from the first new item (with the
        // later count 7 in its place) up to index 33. The 40 held entries are not all replayed at
        // tick 105.
        assertEquals(List.of(33, 7, changes.get(33).getItem()), List.of(trigger.triggered.size(), trigger.triggered.get(1).getCount(), trigger.triggered.getLast().getItem()));

        // Nothing held with no interval (an empty stack kept) or the option off; else held until logout
        set("advancements.intervalTicks", 0);
        set("advancements.ignoreEmptyStacks", false);
        trigger.trigger(player, null, ItemStack.EMPTY);
        set("advancements.intervalTicks", 5);
        set("advancements.enabled", false);
        trigger.trigger(player, null, changes.getFirst());
        set("advancements.enabled", true);
        trigger.trigger(player, null, changes.getFirst());
        server.removePlayer(player);
        trigger.trigger(player, null, changes.getFirst());
        // Three more than the 33 above: the empty stack with no interval, the call with the option
        // off, and one more from the enabled calls around the logout.
        assertEquals(36, trigger.triggered.size());
    }

    // The handler's answer, null when left to vanilla
    private Boolean matches(Slots slots, ItemPredicate... items) {
        CallbackInfoReturnable<Boolean> cir = new CallbackInfoReturnable<>("matches", true);
        // The handler reads the slot requirement and the predicates through these accessors, so
        // the anonymous instance supplies them.
        call(new AdvancementTriggerInstanceMixin() {
            public Slots slots() {
                return slots;
            }

            public List<ItemPredicate> items() {
                return List.of(items);
            }
        }, "singlePass", player.getInventory(), ItemStack.EMPTY, 0, 39, 2, cir);
        // Stays null unless the handler set a return value, which means vanilla matching would
        // carry on.
        return cir.getReturnValue();
    }

    @Test
    void severalItemPredicatesAreMatchedInOnePass() {
        player.getInventory().setItem(3, new ItemStack(Items.STONE));
        player.getInventory().setItem(7, new ItemStack(Items.DIAMOND));
        ItemPredicate stone = new ItemPredicate(Ingredient.of(Items.STONE), 1), diamond = new ItemPredicate(Ingredient.of(Items.DIAMOND), 1);
        // Stone is in slot 3 and diamond in slot 7. Both present gives true, a missing gold ingot
        // gives false, and the Slots(0, 0, 3) requirement also gets an answer, false. A single
        // predicate is left to vanilla, which gives null.
        String answers = "" + matches(Slots.ANY, stone, diamond) + matches(Slots.ANY, stone, new ItemPredicate(Ingredient.of(Items.GOLD_INGOT), 1))
                + matches(new Slots(0, 0, 3), stone, diamond) + matches(Slots.ANY, stone);
        set("advancements.fastInventoryMatch", false);
        // With fastInventoryMatch off, even the two-predicate case is left to vanilla.
        assertEquals("truefalsefalsenullnull", answers + matches(Slots.ANY, stone, diamond));
    }

    // Each change (menu index, stone count): x when skipped
    private static String skipped(QuestSlotChangeMixin listener, AbstractContainerMenu menu, int... changes) {
        String skipped = "";
        for (int change = 0; change < changes.length; change += 2) {
            CallbackInfo ci = new CallbackInfo("slotChanged", true);
            // Each pair gives a menu slot index and a count of stone; a count of 0 makes an empty
            // stack.
            call(listener, "skipUnchangedSlot", menu, changes[change], new ItemStack(Items.STONE, changes[change + 1]), ci);
            // Cancelled means the handler judged the slot unchanged and stopped the quest check.
            skipped += ci.isCancelled() ? "x" : "-";
        }
        return skipped;
    }

    // Which computation the task's valid items come from
    private static int validItems(Object task) {
        CallbackInfoReturnable<List<ItemStack>> cir = new CallbackInfoReturnable<>("getValidDisplayItems", true);
        call(task, "cachedValidItems", cir);
        // Not cancelled means nothing was cached, so the original method would run. Its result is
        // faked as one diamond whose count is the next computation number, and the result is
        // passed to the tail handler to store.
        if (!cir.isCancelled()) {
            cir = new CallbackInfoReturnable<>("getValidDisplayItems", true, List.of(new ItemStack(Items.DIAMOND, ++computations)));
            call(task, "rememberValidItems", cir);
        }
        // A count equal to an earlier one means the answer came from the cache.
        return cir.getReturnValue().getFirst().getCount();
    }

    @Test
    void questChecksSkipUnchangedSlotsAndTasks() throws Exception {
        // The handler takes its player from this field, so it is set before any call.
        QuestSlotChangeMixin listener = new QuestSlotChangeMixin() {};
        listener.player = player;
        // Menu slots 0, 1 and 2 are player inventory slot 0, a one-slot chest and player inventory
        // slot 36.
        AbstractContainerMenu menu = new AbstractContainerMenu(null, 0) {
            {
                addSlot(new Slot(player.getInventory(), 0));
                addSlot(new Slot(new SimpleContainer(1), 0));
                addSlot(new Slot(player.getInventory(), 36));
            }
        };
        // Player slot 0, chest slot, armour slot, empty stack; off; after logout
        String skipped = skipped(listener, menu, 0, 3, 0, 3, 0, 4, 1, 4, 1, 4, 2, 4, 2, 4, 0, 0, 0, 0);
        set("ftbQuests.enabled", false);
        skipped += skipped(listener, menu, 0, 4);
        set("ftbQuests.enabled", true);
        server.removePlayer(player);
        // After the logout, the same 4 stone in slot 0 is checked again.
        assertEquals("-x---------", skipped + skipped(listener, menu, 0, 4));
        // A player id never seen before has nothing remembered, so the first call is false.
        assertEquals(false, SlotMemory.unchangedThenRemember(UUID.randomUUID(), 0, new ItemStack(Items.STONE, 4)));
        ItemStack tool = new ItemStack(Items.FLINT_AND_STEEL);
        UUID holder = UUID.randomUUID();
        SlotMemory.unchangedThenRemember(holder, 0, tool);
        tool.setDamageValue(3);
        // What is remembered does not follow later edits to the same stack object, so damaging it
        // in place makes it count as changed.
        assertEquals(false, SlotMemory.unchangedThenRemember(holder, 0, tool), "a stack damaged in place is checked again");

        Object task = new QuestItemTaskMixin() {};
        // The task's itemStack field is declared on QuestItemTaskMixin and is reached by
        // reflection.
        Field item = QuestItemTaskMixin.class.getDeclaredField("itemStack");
        item.setAccessible(true);
        item.set(task, new ItemStack(Items.FLINT_AND_STEEL));
        // The first call computes 1 and the second gets 1 from the cache.
        String answers = "" + validItems(task) + validItems(task);
        ((ItemStack) item.get(task)).setDamageValue(3);
        // Changing the stack's damage misses the cache, giving 2.
        answers += validItems(task);
        server.reloadResources();
        // Reloading resources drops the cache, giving 3.
        answers += validItems(task);
        set("ftbQuests.enabled", false);
        // With the option off nothing is cached, giving 4.
        assertEquals("11234", answers + validItems(task));
    }

    @Test
    void ftbTeamsTakesTheServerUuidWhenTheFixIsOn() {
        Object manager = new FtbTeamsClientManagerMixin() {};
        User account = new User(UUID.randomUUID());
        // Before the client has joined any world, the handler returns the account's own profile
        // id.
        String ids = "" + call(manager, "serverProfileId", account);
        Minecraft.getInstance().joinWorld(server, player, false);
        // Once joined, it returns the player's UUID on that server.
        ids += call(manager, "serverProfileId", account);
        TweaksClientConfig.FTB_TEAMS_OFFLINE_FIX.set(false);
        // With the offline option off, the account's id comes back even while joined.
        assertEquals("" + account.getProfileId() + player.getUUID() + account.getProfileId(), ids + call(manager, "serverProfileId", account));
    }
}
