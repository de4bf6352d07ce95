package dalvevio.ultimatetweaks.client.trash;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.AddPackFindersEvent;

/**
 * Supplies the built-in resource pack that puts the trash can button into FTB Library's sidebar.
 * Offered only when FTB Library is loaded and FTB Essentials is not.
 */
@EventBusSubscriber(modid = "ultimatetweaks", value = Dist.CLIENT)
public final class TrashCanSidebarPack {

    public static final String FTB_LIBRARY = "ftblibrary";

    /** When this mod is loaded the sidebar pack is not offered. */
    public static final String FTB_ESSENTIALS = "ftbessentials";

    private static final Identifier PACK =
            Identifier.fromNamespaceAndPath("ultimatetweaks", "resourcepacks/trash_can_sidebar");

    private TrashCanSidebarPack() {}

    @SubscribeEvent
    public static void onAddPackFinders(AddPackFindersEvent event) {
        ModList mods = ModList.get();
        if (!mods.isLoaded(FTB_LIBRARY) || mods.isLoaded(FTB_ESSENTIALS)) return;

        event.addPackFinders(PACK, PackType.CLIENT_RESOURCES,
                Component.literal("Ultimate Tweaks Trash Can"), PackSource.BUILT_IN, true, Pack.Position.TOP);
    }
}
