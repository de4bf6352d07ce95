// Stand-in for NeoForge's mod loading: builds the mod from its mods.toml and runs its start-up.
package net.neoforged.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.server.Bootstrap;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static ModContainer loaded;
    private static String loadedWith;

    private ModLoader() {}

    // Loads the mod named by the mods.toml on the classpath, once per run: constructs its Mod
    // class, registers its subscribers for the side, posts registration, loads its configs and posts setup.
    public static synchronized ModContainer load(Dist dist, Collection<String> otherMods) {
        String key = dist + " " + new LinkedHashSet<>(otherMods);
        if (loaded != null) {
            if (!key.equals(loadedWith)) throw new IllegalStateException("Already loaded as " + loadedWith);
            return loaded;
        }
        Bootstrap.bootStrap();
        String modId = modsTomlValue("modId");
        List<Class<?>> classes = scan(modId);
        Set<String> mods = new LinkedHashSet<>(List.of("minecraft", "neoforge", modId));
        mods.addAll(otherMods);
        ModList.set(new ModList(Set.copyOf(mods), classes));

        IEventBus modBus = new IEventBus();
        ModContainer container = new ModContainer(modId, modBus);
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst().orElseThrow();
        try {
            // Only the (IEventBus, ModContainer) constructor is tried; NeoForge also accepts other
            // parameter sets, such as none or one taking Dist.
            modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not construct " + modClass.getName(), e);
        }
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            // On a client run every subscriber is registered whatever sides it names; NeoForge
            // skips those limited to the dedicated server.
            if (subscriber == null || !dist.isClient() && !Arrays.asList(subscriber.value()).contains(dist)) continue;
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                    boolean modEvent = IModBusEvent.class.isAssignableFrom(method.getParameterTypes()[0]);
                    (modEvent ? modBus : NeoForge.EVENT_BUS).addListener(method, null);
                }
            }
        }
        for (Registry<?> registry : List.copyOf(registries())) modBus.post(new RegisterEvent(registry));
        container.configs().values().forEach(spec -> spec.load());
        // Only client setup is posted here; NeoForge also posts FMLCommonSetupEvent on both sides
        // and FMLDedicatedServerSetupEvent on a server.
        if (dist.isClient()) modBus.post(new FMLClientSetupEvent());
        loaded = container;
        loadedWith = key;
        return container;
    }

    // A data run of the loaded mod: gathers its providers for the side and runs them into the folder.
    public static void runData(Dist dist, Path output) throws IOException {
        PackOutput packOutput = new PackOutput(output);
        GatherDataEvent event = dist.isClient() ? new GatherDataEvent.Client(packOutput) : new GatherDataEvent.Server(packOutput);
        loaded.getEventBus().post(event);
        for (DataProvider provider : event.getProviders()) provider.run();
    }

    private static List<Registry<?>> registries() {
        List<Registry<?>> registries = new ArrayList<>();
        BuiltInRegistries.REGISTRY.keySet().forEach(id -> registries.add(BuiltInRegistries.REGISTRY.getOptional(id).orElseThrow()));
        return registries;
    }

    // A top-level string value of the mods.toml, such as its modId.
    public static String modsTomlValue(String name) {
        Matcher matcher = Pattern.compile("(?m)^\\s*" + name + "\\s*=\\s*\"([^\"]*)\"").matcher(resource(MODS_TOML));
        if (!matcher.find()) throw new IllegalStateException(MODS_TOML + " names no " + name);
        return matcher.group(1);
    }

    // A text resource of the mod.
    public static String resource(String path) {
        try (InputStream in = ModLoader.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException("Missing resource " + path);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // The classes of the package that holds the @Mod class for the id, found beside the mods.toml.
    private static List<Class<?>> scan(String modId) {
        try {
            Path root = Path.of(ModLoader.class.getClassLoader().getResource(MODS_TOML).toURI()).getParent().getParent();
            List<String> names;
            try (Stream<Path> files = Files.walk(root)) {
                names = files.map(root::relativize).map(Path::toString).filter(name -> name.endsWith(".class"))
                        .map(name -> name.substring(0, name.length() - 6).replace('/', '.')).sorted().toList();
            }
            ClassLoader loader = ModLoader.class.getClassLoader();
            String modPackage = null;
            for (String name : names) {
                Mod mod = Class.forName(name, false, loader).getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) modPackage = name.substring(0, name.lastIndexOf('.') + 1);
            }
            if (modPackage == null) throw new IllegalStateException("No @Mod(\"" + modId + "\") class");
            List<Class<?>> classes = new ArrayList<>();
            for (String name : names) {
                if (name.startsWith(modPackage)) classes.add(Class.forName(name, false, loader));
            }
            return classes;
        } catch (IOException | URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException("Could not scan the mod's classes", e);
        }
    }
}
