/*
 * Registers one creative-mode inventory tab under the "ultimatetweaks" namespace through a
 * deferred register, which only takes effect once register hands it an event bus. The tab's title
 * is a translation key, its icon is built from an item holder, and its contents come from a
 * callback that lists fixed items and then every material and kind pairing. Every item holder is
 * read inside a lambda, so the lookups run when the tab is built or filled, not when this class
 * loads.
 */
package dalvevio.ultimatetweaks.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class CreativeTab {


    /**
     * Collects the tab entries under the mod id; nothing is created until register attaches this
     * register to an event bus.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "ultimatetweaks");


    /**
     * The holder stands for the id ultimatetweaks:ultimate_tweaks_tab, and calling get on it only
     * works after the registry has been filled.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ULTIMATE_TWEAKS_TAB =
            CREATIVE_MODE_TABS.register("ultimate_tweaks_tab", () -> {
                return CreativeModeTab.builder()
                        .title(Component.translatable("itemGroup.ultimatetweaks"))
                        .icon(() -> new ItemStack(ItemsAdds.GALACTIC_STAR.get()))
                        .displayItems((params, output) -> {
                            // Anadir todos los items a la pestana
                            output.accept(ItemsAdds.GALACTIC_STAR.get());
                            // The tab lists items in the order they are accepted, so moving a line
                            // here moves that item's slot; the star item comes first and also
                            // serves as the icon.
                            output.accept(ItemsAdds.PATRICIO.get());
                            output.accept(ItemsAdds.BOB_ESPONJA.get());
                            output.accept(ItemsAdds.SEMILLA.get());
                            output.accept(ItemsAdds.RADIOACTIVE_FUEL.get());
                            output.accept(ItemsAdds.PORTALMINI.get());
                            output.accept(ItemsAdds.RADIOACTIVE_ANTIMATTER.get());
                            output.accept(ItemsAdds.PLANOS.get());
                            output.accept(ItemsAdds.REACTORMINI.get());
                            output.accept(ItemsAdds.SUPER_SEED.get());
                            output.accept(ItemsAdds.GAMEBOY.get());
                            output.accept(ItemsAdds.GALACTIC_GLOBE.get());
                            output.accept(ItemsAdds.DRAGONSOUL.get());
                            output.accept(ItemsAdds.DOLL.get());
                            output.accept(ItemsAdds.CATALIZADOR.get());
                            output.accept(ItemsAdds.CALAVERA.get());
                            output.accept(ItemsAdds.AGUJERONEGRO.get());
                            output.accept(ItemsAdds.ABSOLUTE_REACTION_PLATING.get());
                            output.accept(ItemsAdds.BRUJULAMALDITA.get());
                            output.accept(ItemsAdds.UNIVERSE_SEARCH.get());
                            output.accept(ItemsAdds.TRANSMISOR.get());
                            output.accept(ItemsAdds.DISC_MCCACAO.get());
                            output.accept(ItemsAdds.DISC_AVENGERS.get());
                            output.accept(ItemsAdds.PRINTED_PROGNOSIS_CIRCUIT.get());
                            output.accept(ItemsAdds.PRINTED_PROTOCOL_CIRCUIT.get());
                            output.accept(ItemsAdds.PRINTED_CHRONO_CIRCUIT.get());
                            output.accept(ItemsAdds.PRINTED_AUTHORITY_CIRCUIT.get());
                            output.accept(ItemsAdds.PRINTED_EXECUTION_CIRCUIT.get());
                            output.accept(ItemsAdds.PROGNOSIS_PROCESSOR.get());
                            output.accept(ItemsAdds.PROTOCOL_PROCESSOR.get());
                            output.accept(ItemsAdds.CHRONO_PROCESSOR.get());
                            output.accept(ItemsAdds.AUTHORITY_PROCESSOR.get());
                            output.accept(ItemsAdds.EXECUTION_PROCESSOR.get());
                            output.accept(ItemsAdds.STELLAR_ALLOY.get());
                            output.accept(ItemsAdds.CRYSTAL_CLUSTER.get());
                            output.accept(ItemsAdds.ENERGIZED_CRYSTAL_CLUSTER.get());
                            output.accept(ItemsAdds.AURELIAN_CRYSTAL.get());
                            output.accept(ItemsAdds.ENERGIZED_AURELIAN_CRYSTAL.get());
                            output.accept(ItemsAdds.ZINC_CLAW.get());
                            output.accept(ItemsAdds.BRASS_CLAW.get());
                            output.accept(ItemsAdds.ANDESITE_CLAW.get());
                            // Material comes first and kind second, so with 3 materials and 2
                            // kinds the tab gains 6 entries in the order m1k1, m1k2, m2k1, m2k2,
                            // m3k1, m3k2, and adding a Kind value adds one entry per material.
                            for (MaterialItems.Material material : MaterialItems.MATERIALS)
                                for (MaterialItems.Kind kind : MaterialItems.Kind.values())
                                    output.accept(MaterialItems.holder(material, kind).get());
                        })
                        .build();
            });

    /**
     * Has to run while the mod is being set up, before the bus fires its registry events; if it is
     * not called, the tab never exists and any get on the holder fails.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
