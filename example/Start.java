/*
 * Loads the mod through ModLoader with a list of other mod ids and then takes one of three paths,
 * chosen from the arguments. With "data" it writes the generated data, and with "play" it runs a
 * timed client loop. Otherwise it prints what was registered under the mod's own namespace: items,
 * creative tabs with their contents, sound events, recipe types and the config defaults. It then
 * starts a server in a temporary directory and prints the command tree and the event types on the
 * game bus. Every listing goes through print, and every registry listing is filtered through ids.
 */
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

import com.mojang.brigadier.tree.CommandNode;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Loads Ultimate Tweaks as a client on the stand-in host, with the other mods named on the command line
 * present, and prints what it registered. "data <folder>" runs data generation into the folder instead;
 * "play" runs the client for half a minute (the Discord presence follows it).
 */
public final class Start {
    /**
     * Loaded whenever a mode word is given or there are no arguments.
     */
    private static final List<String> DEFAULT_MODS = List.of("kubejs", "ftbteams", "ftbchunks", "ftbquests", "lootr");

    public static void main(String[] args) throws Exception {
        // A mode needs an exact argument count, so ["play", "x"] is neither mode and both words
        // are loaded as mod ids.
        boolean data = args.length == 2 && args[0].equals("data");
        boolean play = args.length == 1 && args[0].equals("play");
        ModContainer mod = ModLoader.load(Dist.CLIENT, data || play || args.length == 0 ? DEFAULT_MODS : List.of(args));
        if (data) {
            ModLoader.runData(Dist.CLIENT, Path.of(args[1]));
            System.out.println("Data generated into " + args[1]);
            return;
        }
        if (play) {
            play();
            return;
        }
        // All registry listings below keep only ids in this namespace.
        String modId = mod.getModId();
        print("Items", ids(BuiltInRegistries.ITEM, modId));
        for (Identifier id : ids(BuiltInRegistries.CREATIVE_MODE_TAB, modId)) {
            // The id was taken from this registry's own key set, so the lookup is expected to find
            // it.
            CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getOptional(id).orElseThrow();
            print("Creative tab " + id + " \"" + tab.getDisplayName().getString() + "\", icon "
                    + tab.getIconItem().getItem(), tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        }
        print("Sound events", ids(BuiltInRegistries.SOUND_EVENT, modId));
        print("Recipe types", ids(BuiltInRegistries.RECIPE_TYPE, modId));
        // One block per config type, each value shown as "path = default".
        mod.configs().forEach((type, spec) -> print(type + " config",
                spec.values().stream().map(value -> value.getPath() + " = " + value.getDefault()).toList()));

        // The command tree is read only after this server has been started.
        MinecraftServer server = new MinecraftServer(Files.createTempDirectory("ultimatetweaks-world"));
        server.start();
        CommandNode<CommandSourceStack> root = server.getCommands().getDispatcher().getRoot();
        print("Commands", root.getChildren().stream().flatMap(node -> lines(node, "").stream()).toList());
        // Null entries are dropped, and each name keeps only what follows the package, so
        // net.neoforged.neoforge.event.level.ChunkEvent$Load prints as "ChunkEvent$Load"; distinct
        // removes repeats.
        print("Game bus listeners", NeoForge.EVENT_BUS.listenedTypes().stream().filter(Objects::nonNull)
                .map(type -> type.getName().substring(type.getPackageName().length() + 1)).distinct().toList());
    }

    /** The client's loop at 20 ticks a second: loading for 5 s, the title screen for 10 s, then 15 s in the Nether. */
    private static void play() throws Exception {
        Minecraft minecraft = Minecraft.getInstance();
        // A non-null overlay stands for the loading phase until tick 100 clears it.
        minecraft.overlay = new Object();
        // 600 ticks at 50 ms each come to 30 s; tick 100 falls at 5 s and tick 300 at 15 s.
        for (int tick = 0; tick < 600; tick++) {
            if (tick == 100) {
                System.out.println("Title screen");
                minecraft.overlay = null;
                minecraft.screen = new Screen(Component.literal("Minecraft"));
            } else if (tick == 300) {
                System.out.println("Singleplayer world, in the Nether");
                MinecraftServer server = new MinecraftServer(Files.createTempDirectory("ultimatetweaks-world"));
                server.start();
                minecraft.screen = null;
                // The player is added to the Nether level at x 0, y 64, z 0 of the freshly started
                // server.
                minecraft.joinWorld(server, server.addPlayer(server.getLevel(Level.NETHER), 0, 64, 0), false);
            }
            // Every loop iteration posts one client tick, so tick listeners run 600 times in all.
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
            // The 50 ms sleep ignores the time the tick itself took, so the real rate is at most
            // 20 per second.
            Thread.sleep(50);
        }
    }

    private static List<Identifier> ids(Registry<?> registry, String namespace) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals(namespace)).toList();
    }

    /**
     * Builds one line per executable node, and each line is the space-separated path from the top.
     * A non-executable "tp" with an executable child "target" gives only "tp target".
     */
    private static List<String> lines(CommandNode<CommandSourceStack> node, String prefix) {
        String line = prefix + node.getName();
        List<String> below = node.getChildren().stream().flatMap(child -> lines(child, line + " ").stream()).toList();
        // Nodes without a command add no line of their own, but their children are still listed.
        return node.getCommand() == null ? below : Stream.concat(Stream.of(line), below.stream()).toList();
    }

    /**
     * Prints the title with the item count, then one indented line per value.
     */
    private static void print(String title, List<?> values) {
        System.out.println(title + " (" + values.size() + "):");
        values.forEach(value -> System.out.println("  " + value));
    }
}
