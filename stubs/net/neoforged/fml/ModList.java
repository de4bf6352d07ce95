// Stand-in for NeoForge's ModList: which mod ids are present, and the loaded mod's classes.
package net.neoforged.fml;

import java.util.List;
import java.util.Set;

public class ModList {
    private static ModList instance = new ModList(Set.of(), List.of());

    private final Set<String> mods;
    private final List<Class<?>> modClasses;

    ModList(Set<String> mods, List<Class<?>> modClasses) {
        this.mods = mods;
        this.modClasses = modClasses;
    }

    public static ModList get() {
        return instance;
    }

    static void set(ModList list) {
        instance = list;
    }

    public boolean isLoaded(String modId) {
        return mods.contains(modId);
    }

    public int size() {
        return mods.size();
    }

    // The loaded mod's own classes, as the loader's scan found them.
    public List<Class<?>> modClasses() {
        return modClasses;
    }
}
