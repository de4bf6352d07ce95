// Stand-in for REI's plugin loading: finds the mod's REI plugins and keeps what they register.
package me.shedaniel.rei.api.common.plugins;

import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.api.client.registry.category.CategoryRegistry;
import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;
import me.shedaniel.rei.api.common.display.DisplaySerializerRegistry;
import me.shedaniel.rei.forge.REIPluginClient;
import me.shedaniel.rei.forge.REIPluginCommon;

import net.neoforged.fml.ModList;

public class PluginManager {
    public final DisplaySerializerRegistry serializers = new DisplaySerializerRegistry();
    public final CategoryRegistry categories = new CategoryRegistry();
    public final DisplayRegistry displays = new DisplayRegistry();

    // Runs the common plugins, then the client plugins' categories and displays.
    public static PluginManager load() {
        PluginManager manager = new PluginManager();
        // Only these three plugin steps run here; REI also calls other stages, such as
        // registerScreens.
        for (Class<?> type : ModList.get().modClasses()) {
            if (type.isAnnotationPresent(REIPluginCommon.class)) ((REICommonPlugin) create(type)).registerDisplaySerializer(manager.serializers);
        }
        for (Class<?> type : ModList.get().modClasses()) {
            if (!type.isAnnotationPresent(REIPluginClient.class)) continue;
            REIClientPlugin plugin = (REIClientPlugin) create(type);
            plugin.registerCategories(manager.categories);
            plugin.registerDisplays(manager.displays);
        }
        return manager;
    }

    private static Object create(Class<?> type) {
        try {
            return type.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
