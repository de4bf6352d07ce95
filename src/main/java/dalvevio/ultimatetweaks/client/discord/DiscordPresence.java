/*
 * Drives Discord Rich Presence from the game client. The client tick copies config and game state
 * into volatile fields, and one background daemon thread reads them about once a second. That
 * thread connects over IPC, builds the activity JSON and sends it only when it differs from the
 * last one sent. onClientTick calls start, so the first tick launches the worker. The worker and
 * the shutdown hook share the live connection through the volatile current field, and each takes
 * it and nulls it before closing. A failed connect or send waits a fixed delay before the next
 * connect attempt.
 */
package dalvevio.ultimatetweaks.client.discord;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;

import dalvevio.ultimatetweaks.UltimateTweaks;
import dalvevio.ultimatetweaks.config.TweaksClientConfig;

import net.minecraft.SharedConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.Identifier;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLPaths;

import org.slf4j.Logger;

/**
 * Client-side Discord Rich Presence controller. A single daemon thread owns the connection;
 * configuration is re-read periodically on the client tick, and errors are logged.
 */
public final class DiscordPresence {

    private static final Logger LOGGER = UltimateTweaks.LOGGER;
    /**
     * Delay before reconnecting after a failed connect or any error in the worker loop.
     */
    private static final long RETRY_MS = 10_000L;
    private static final long POLL_MS = 1000L;
    /**
     * Settings are re-read on every 20th client tick and quest progress on every 100th.
     */
    private static final int SETTINGS_REFRESH_TICKS = 20;
    private static final int QUESTS_REFRESH_TICKS = 100;

    private static final Object LOCK = new Object();
    /**
     * Guarded by LOCK and never reset, so non-null means the worker was already started once.
     */
    private static Thread worker;
    /**
     * Only read and written from onClientTick, which is the only caller that advances it.
     */
    private static int ticks;
    private static volatile PresenceSettings settings = PresenceSettings.defaults();
    private static volatile PresenceStatus status = PresenceStatus.STARTING;
    private static volatile String dimension = "";
    /**
     * Stays null until the first successful read, and keeps its last value when a later read
     * returns null.
     */
    private static volatile QuestProgress quests;
    private static volatile int rotationSeconds = 0;
    private static volatile int maxLineLength = 26;
    /**
     * Placeholder until refreshSettings runs with a loaded config and replaces it.
     */
    private static volatile String applicationId = "YOUR_DISCORD_APPLICATION_ID";
    private static volatile boolean running;
    private static final IconProbe ICON_PROBE = new IconProbe();
    private static final DiscordAssets ASSETS = new DiscordAssets();
    private static volatile String smallImageSetting = "";
    /**
     * Live IPC connection, or null when disconnected; swapped out by the worker, disconnect and
     * the shutdown hook.
     */
    private static volatile DiscordIpc current;

    private DiscordPresence() {
    }

    /** Starts the worker on first call. Later calls are no-ops. */
    public static void start() {
        // The lock makes concurrent first calls create exactly one worker and one shutdown hook.
        synchronized (LOCK) {
            if (worker != null) {
                return;
            }
            // Loading settings before the thread starts lets its first loop see the configured
            // values, if the config is already loaded.
            refreshSettings();
            running = true;
            worker = new Thread(DiscordPresence::run, "UltimateTweaks-Discord");
            worker.setDaemon(true);
            worker.start();
            // On JVM exit the hook stops the loop and clears the shown activity.
            Runtime.getRuntime().addShutdownHook(new Thread(DiscordPresence::shutdown, "UltimateTweaks-DiscordShutdown"));
        }
    }

    /** Runs on the client tick: reads config and application state, and refreshes settings. */
    public static void onClientTick() {
        start();
        // Post-increment means the first call (ticks 0) refreshes, then every 20th call after it.
        if (ticks++ % SETTINGS_REFRESH_TICKS == 0) {
            refreshSettings();
        }
        status = resolveStatus();
        dimension = resolveDimension();
        // ticks was already incremented above, so the first quest read happens on the 100th call,
        // not the first.
        if (ticks % QUESTS_REFRESH_TICKS == 0) {
            QuestProgress read = readQuests();
            if (read != null) {
                quests = read;
            }
        }
    }

    private static QuestProgress readQuests() {
        Minecraft minecraft = Minecraft.getInstance();
        // Returning null here leaves the previously stored quest progress in place.
        if (minecraft.player == null || !ModList.get().isLoaded("ftbquests")) {
            return null;
        }
        return FtbQuestsProgress.read(minecraft.player);
    }

    private static String resolveDimension() {
        ClientLevel level = Minecraft.getInstance().level;
        if (level == null) {
            return "";
        }
        Identifier id = level.dimension().identifier();
        return PresenceDimension.displayName(id.getNamespace(), id.getPath());
    }

    private static void shutdown() {
        // The worker notices this only after its current sleep ends.
        running = false;
        // Taking the connection and nulling the field first means the worker cannot keep using it
        // while it is closed.
        DiscordIpc ipc = current;
        current = null;
        if (ipc != null) {
            try {
                ipc.clearActivity();
            } catch (IOException ignored) {
            }
            ipc.close();
        }
    }

    private static void refreshSettings() {
        // Before the config spec loads, the previous values, or the defaults, stay in effect.
        if (!TweaksClientConfig.SPEC.isLoaded()) {
            return;
        }
        applicationId = PresenceSettings.resolveApplicationId(TweaksClientConfig.DISCORD_APPLICATION_ID.get());
        rotationSeconds = TweaksClientConfig.DISCORD_ROTATION_SECONDS.get();
        maxLineLength = TweaksClientConfig.DISCORD_MAX_LINE_LENGTH.get();
        smallImageSetting = TweaksClientConfig.DISCORD_SMALL_IMAGE.get().trim();
        // A fresh snapshot is published through the volatile field, and the states list is copied
        // so the worker never shares the config's own list.
        settings = new PresenceSettings(
            TweaksClientConfig.DISCORD_ENABLED.get(),
            TweaksClientConfig.SOURCE_CURSEFORGE.equals(TweaksClientConfig.DISCORD_SOURCE.get()),
            TweaksClientConfig.DISCORD_DETAILS.get(),
            new ArrayList<>(TweaksClientConfig.DISCORD_STATES.get()),
            TweaksClientConfig.DISCORD_LARGE_IMAGE.get().trim(),
            TweaksClientConfig.DISCORD_LARGE_IMAGE_TEXT.get(),
            TweaksClientConfig.DISCORD_SHOW_ELAPSED.get(),
            TweaksClientConfig.DISCORD_CURSEFORGE_BUTTON.get(),
            TweaksClientConfig.DISCORD_INVITE_URL.get().trim(),
            TweaksClientConfig.DISCORD_STATUS_STARTING.get(),
            TweaksClientConfig.DISCORD_STATUS_MENU.get(),
            TweaksClientConfig.DISCORD_STATUS_SINGLEPLAYER.get(),
            TweaksClientConfig.DISCORD_STATUS_MULTIPLAYER.get(),
            TweaksClientConfig.DISCORD_MANUAL_NAME.get().trim(),
            TweaksClientConfig.DISCORD_MANUAL_VERSION.get().trim(),
            TweaksClientConfig.DISCORD_MANUAL_AUTHOR.get().trim(),
            TweaksClientConfig.DISCORD_MANUAL_URL.get().trim()
        );
    }

    private static PresenceStatus resolveStatus() {
        Minecraft minecraft = Minecraft.getInstance();
        // In a world, the presence is singleplayer when an integrated server is running, otherwise
        // multiplayer.
        if (minecraft.level != null && minecraft.player != null) {
            return minecraft.getSingleplayerServer() != null
                ? PresenceStatus.SINGLEPLAYER
                : PresenceStatus.MULTIPLAYER;
        }
        // Menu is reported only when a screen is open and no overlay such as the loading overlay
        // covers it; anything else counts as still starting.
        if (minecraft.getOverlay() == null && minecraft.screen != null) {
            return PresenceStatus.MENU;
        }
        return PresenceStatus.STARTING;
    }

    private static void run() {
        // JVM start time, converted to seconds for the elapsed-time timestamp.
        long startSeconds = ManagementFactory.getRuntimeMXBean().getStartTime() / 1000L;
        String minecraftVersion = SharedConstants.getCurrentVersion().name();
        PackInfo curseforge = PackInfo.load(FMLPaths.GAMEDIR.get());
        // Null forces the next built payload to be sent.
        String lastPayload = null;
        String connectedApplication = null;
        long nextAttempt = 0L;
        while (running) {
            try {
                PresenceSettings snapshot = settings;
                String id = applicationId;
                // When disabled or without an application id, any connection is closed and its
                // activity cleared.
                if (!snapshot.enabled() || id.isBlank()) {
                    disconnect(true);
                    lastPayload = null;
                } else {
                    // When the configured id changed, the old connection is dropped so the next
                    // step reconnects under the new id.
                    if (current != null && !id.equals(connectedApplication)) {
                        disconnect(true);
                        lastPayload = null;
                    }
                    // nextAttempt starts at 0, so the first connect is tried at once and later
                    // ones wait RETRY_MS after a failure.
                    if (current == null && System.currentTimeMillis() >= nextAttempt) {
                        try {
                            current = DiscordIpc.connect(id);
                            connectedApplication = id;
                            lastPayload = null;
                            LOGGER.info("Discord Rich Presence conectado");
                        } catch (IOException e) {
                            nextAttempt = System.currentTimeMillis() + RETRY_MS;
                            LOGGER.debug("Discord no disponible: {}", e.getMessage());
                        }
                    }
                    DiscordIpc ipc = current;
                    if (ipc != null) {
                        PackInfo pack = PresenceActivity.resolvePack(snapshot, curseforge, minecraftVersion);
                        // For example, with rotationSeconds 15, 1,000,000,000 ms gives 1,000,000 s
                        // / 15 = frame 66666, which changes every 15 s; -1 disables rotation.
                        int frame = rotationSeconds <= 0
                                ? -1
                                : (int) (System.currentTimeMillis() / 1000L / rotationSeconds);
                        JsonObject activity = PresenceActivity.build(snapshot, pack, status, dimension,
                            ModList.get().size(), quests, minecraftVersion,
                            startSeconds, frame, DiscordPresence::smallImageFor, maxLineLength);
                        String payload = activity.toString();
                        // Identical payloads are skipped, so Discord is only messaged when
                        // something visible changed.
                        if (!payload.equals(lastPayload)) {
                            JsonObject reply = ipc.setActivity(activity);
                            LOGGER.debug("Discord Rich Presence enviado: {}", payload);
                            LOGGER.debug("Discord Rich Presence respuesta: {}", reply);
                            lastPayload = payload;
                        }
                    }
                }
            } catch (IOException e) {
                // No clear is attempted because the connection just failed on I/O; the next
                // connect waits RETRY_MS.
                disconnect(false);
                lastPayload = null;
                nextAttempt = System.currentTimeMillis() + RETRY_MS;
                LOGGER.debug("Discord Rich Presence desconectado: {}", e.getMessage());
            } catch (RuntimeException e) {
                disconnect(false);
                lastPayload = null;
                nextAttempt = System.currentTimeMillis() + RETRY_MS;
                LOGGER.warn("Discord Rich Presence fallo", e);
            }
            try {
                // An interrupt during the sleep ends the worker for good.
                Thread.sleep(POLL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Resolves the small image: custom override, then uploaded asset, then raw GitHub fallback. */
    private static String smallImageFor(String iconName) {
        String configured = smallImageSetting;
        // A non-empty configured value always wins over the lookups below.
        if (!configured.isEmpty()) {
            return configured; // full URL or asset name from the config
        }
        // The asset lookup may block on an HTTP request, but results are cached per application
        // id.
        if (ASSETS.has(applicationId, iconName)) {
            return iconName;
        }
        String url = "https://raw.githubusercontent.com/example-dev/Ultimate-Tweaks/Neo/26.1.2/src/main/resources/assets/ultimatetweaks/textures/discord/"
                + iconName + ".png";
        // Empty when the fallback image cannot be reached.
        return ICON_PROBE.isReachable(url) ? url : "";
    }

    private static void disconnect(boolean clear) {
        DiscordIpc ipc = current;
        current = null;
        if (ipc == null) {
            return;
        }
        // Clearing is best-effort; an error is ignored so close still runs.
        if (clear) {
            try {
                ipc.clearActivity();
            } catch (IOException ignored) {
            }
        }
        ipc.close();
    }
}
