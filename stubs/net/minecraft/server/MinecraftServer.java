// Stand-in for Minecraft's MinecraftServer: a world folder, its levels, players, commands, data and ticks.
package net.minecraft.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeMap;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.neoforge.client.event.RecipesReceivedEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddServerReloadListenersEvent;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.TagsUpdatedEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class MinecraftServer {
    private final Path worldDir;
    private final Commands commands = new Commands();
    private final RecipeManager recipes = new RecipeManager();
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final List<ServerPlayer> players = new ArrayList<>();
    private int tickCount;

    public MinecraftServer(Path worldDir) {
        this.worldDir = worldDir;
        for (ResourceKey<Level> dimension : List.of(Level.OVERWORLD, Level.NETHER, Level.END)) {
            levels.put(dimension, new ServerLevel(this, dimension));
        }
    }

    // Registers commands, loads the datapacks and posts the started event.
    public void start() {
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
        reloadResources();
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(this));
    }

    // Reloads the recipes and the mods' reload listeners from world/datapacks/*, then syncs the players.
    public void reloadResources() {
        List<Path> packs;
        try (Stream<Path> folders = Files.isDirectory(worldDir.resolve("datapacks"))
                ? Files.list(worldDir.resolve("datapacks")) : Stream.empty()) {
            // Packs are the folders in datapacks, in name order; zip packs and the vanilla and mod
            // resources are not read here, unlike Minecraft.
            packs = folders.filter(Files::isDirectory).sorted().toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ResourceManager manager = new ResourceManager(packs);
        AddServerReloadListenersEvent event = NeoForge.EVENT_BUS.post(new AddServerReloadListenersEvent());
        recipes.reload(manager);
        for (PreparableReloadListener listener : event.getListeners().values()) listener.reload(manager);
        NeoForge.EVENT_BUS.post(new TagsUpdatedEvent());
        players.forEach(this::syncDatapack);
    }

    // Sends the player the recipes of the types the mods asked to sync; the client receives them at once.
    public void syncDatapack(ServerPlayer player) {
        OnDatapackSyncEvent event = NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent());
        List<RecipeHolder<?>> sent = recipes.getRecipes().stream()
                .filter(holder -> event.getRecipeTypes().contains(holder.value().getType())).toList();
        // Posts the client event directly on the same bus, where Minecraft sends a packet that the
        // client handles later.
        NeoForge.EVENT_BUS.post(new RecipesReceivedEvent(RecipeMap.create(sent)));
    }

    // A player joins the level at the position.
    public ServerPlayer addPlayer(ServerLevel level, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(x, y, z);
        // No logged-in event is posted here, though removePlayer posts the logged-out one and
        // NeoForge fires both for real joins.
        players.add(player);
        syncDatapack(player);
        return player;
    }

    public void removePlayer(ServerPlayer player) {
        players.remove(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
    }

    // One server tick: each level's entities, then its players, then the level tick event.
    public void tick() {
        tickCount++;
        for (ServerLevel level : levels.values()) {
            level.gameTime++;
            for (Entity entity : level.getAllEntities()) {
                if (!NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(entity)).isCanceled() && !entity.isRemoved()) entity.tick();
            }
            for (ServerPlayer player : List.copyOf(players)) {
                if (player.level() != level) continue;
                player.tick();
                NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
            }
            NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(level));
        }
    }

    public int getTickCount() {
        return tickCount;
    }

    public Path getWorldPath(LevelResource resource) {
        return worldDir.resolve(resource.id()).normalize();
    }

    // Runs the task; on the server thread that is at once.
    public void execute(Runnable task) {
        // Always runs the task at once on the calling thread; Minecraft queues it for the server
        // thread when called from another thread.
        task.run();
    }

    public Commands getCommands() {
        return commands;
    }

    public RecipeManager getRecipeManager() {
        return recipes;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, null);
    }
}
