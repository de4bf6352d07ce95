package dalvevio.ultimatetweaks.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class CreativeTab {


    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "ultimatetweaks");


    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ULTIMATE_TWEAKS_TAB =
            CREATIVE_MODE_TABS.register("ultimate_tweaks_tab", () -> {
                return CreativeModeTab.builder()
                        .title(Component.translatable("itemGroup.ultimatetweaks"))
                        .icon(() -> new ItemStack((ItemLike) ItemsAdds.GALACTIC_STAR.get()))
                        .displayItems((params, output) -> {
                            // Anadir todos los items a la pestana
                            output.accept((ItemLike) ItemsAdds.GALACTIC_STAR.get());
                            output.accept((ItemLike) ItemsAdds.PATRICIO.get());
                            output.accept((ItemLike) ItemsAdds.BOB_ESPONJA.get());
                            output.accept((ItemLike) ItemsAdds.SEMILLA.get());
                            output.accept((ItemLike) ItemsAdds.RADIOACTIVE_FUEL.get());
                            output.accept((ItemLike) ItemsAdds.PORTALMINI.get());
                            output.accept((ItemLike) ItemsAdds.RADIOACTIVE_ANTIMATTER.get());
                            output.accept((ItemLike) ItemsAdds.PLANOS.get());
                            output.accept((ItemLike) ItemsAdds.REACTORMINI.get());
                            output.accept((ItemLike) ItemsAdds.SUPER_SEED.get());
                            output.accept((ItemLike) ItemsAdds.GAMEBOY.get());
                            output.accept((ItemLike) ItemsAdds.GALACTIC_GLOBE.get());
                            output.accept((ItemLike) ItemsAdds.DRAGONSOUL.get());
                            output.accept((ItemLike) ItemsAdds.DOLL.get());
                            output.accept((ItemLike) ItemsAdds.CATALIZADOR.get());
                            output.accept((ItemLike) ItemsAdds.CALAVERA.get());
                            output.accept((ItemLike) ItemsAdds.AGUJERONEGRO.get());
                            output.accept((ItemLike) ItemsAdds.ABSOLUTE_REACTION_PLATING.get());
                            output.accept((ItemLike) ItemsAdds.BRUJULAMALDITA.get());
                            output.accept((ItemLike) ItemsAdds.UNIVERSE_SEARCH.get());
                            output.accept((ItemLike) ItemsAdds.TRANSMISOR.get());
                            output.accept((ItemLike) ItemsAdds.DISC_MCCACAO.get());
                            output.accept((ItemLike) ItemsAdds.DISC_AVENGERS.get());
                            output.accept((ItemLike) ItemsAdds.PRINTED_PROGNOSIS_CIRCUIT.get());
                            output.accept((ItemLike) ItemsAdds.PRINTED_PROTOCOL_CIRCUIT.get());
                            output.accept((ItemLike) ItemsAdds.PRINTED_CHRONO_CIRCUIT.get());
                            output.accept((ItemLike) ItemsAdds.PRINTED_AUTHORITY_CIRCUIT.get());
                            output.accept((ItemLike) ItemsAdds.PRINTED_EXECUTION_CIRCUIT.get());
                            output.accept((ItemLike) ItemsAdds.PROGNOSIS_PROCESSOR.get());
                            output.accept((ItemLike) ItemsAdds.PROTOCOL_PROCESSOR.get());
                            output.accept((ItemLike) ItemsAdds.CHRONO_PROCESSOR.get());
                            output.accept((ItemLike) ItemsAdds.AUTHORITY_PROCESSOR.get());
                            output.accept((ItemLike) ItemsAdds.EXECUTION_PROCESSOR.get());
                            output.accept((ItemLike) ItemsAdds.STELLAR_ALLOY.get());
                            output.accept((ItemLike) ItemsAdds.CRYSTAL_CLUSTER.get());
                            output.accept((ItemLike) ItemsAdds.ENERGIZED_CRYSTAL_CLUSTER.get());
                            output.accept((ItemLike) ItemsAdds.AURELIAN_CRYSTAL.get());
                            output.accept((ItemLike) ItemsAdds.ENERGIZED_AURELIAN_CRYSTAL.get());
                            output.accept((ItemLike) ItemsAdds.ZINC_CLAW.get());
                            output.accept((ItemLike) ItemsAdds.BRASS_CLAW.get());
                            output.accept((ItemLike) ItemsAdds.ANDESITE_CLAW.get());
                            for (MaterialItems.Material material : MaterialItems.MATERIALS)
                                for (MaterialItems.Kind kind : MaterialItems.Kind.values())
                                    output.accept((ItemLike) MaterialItems.holder(material, kind).get());
                        })
                        .build();
            });

    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
