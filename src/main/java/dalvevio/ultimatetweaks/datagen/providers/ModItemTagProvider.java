/*
 * Generates the item tag files under the ultimatetweaks namespace. It walks every pairing of a
 * material in MaterialItems.MATERIALS with every Kind. Hammers and cutters go into the mod's tool
 * tag and a matching c:tools tag. Every other kind goes into a c: kind tag and a per-material
 * sub-tag. Two source tags are filled last with optional entries, so they still load when those
 * entries are absent.
 */
package dalvevio.ultimatetweaks.datagen.providers;

import java.util.concurrent.CompletableFuture;

import dalvevio.ultimatetweaks.registry.MaterialItems;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.data.ItemTagsProvider;

public class ModItemTagProvider extends ItemTagsProvider {

    public ModItemTagProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        super(output, lookupProvider, "ultimatetweaks");
    }

    /** A {@code c:} common item tag. */
    private static TagKey<Item> common(String path) {
        // Builds an item tag key in the shared "c" namespace; for example, common("tools/hammers")
        // gives c:tools/hammers.
        return TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("c", path));
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // Crosses every material with every Kind constant, so each generated material item is
        // tagged exactly once in this loop.
        for (MaterialItems.Material material : MaterialItems.MATERIALS) {
            for (MaterialItems.Kind kind : MaterialItems.Kind.values()) {
                // Resolves the holder to the registered Item; this only works once registration
                // has run, which datagen guarantees before addTags.
                Item item = MaterialItems.holder(material, kind).get();
                if (kind == MaterialItems.Kind.HAMMER) {
                    // Hammers go into the mod's hammer tag plus the common one.
                    tag(MaterialItems.HAMMERS).add(item);
                    // The hand-written mod tag and the common tag receive the same item, so either
                    // tag matches it.
                    tag(common("tools/hammers")).add(item);
                } else if (kind == MaterialItems.Kind.CUTTER) {
                    tag(MaterialItems.CUTTERS).add(item);
                    tag(common("tools/cutters")).add(item);
                } else {
                    // Other kinds go into the common kind tag and its per-material sub-tag.
                    tag(common(kind.commonTag())).add(item);
                    // The sub-tag path is the kind tag plus "/" plus the material's tagId; a kind
                    // tag "x" with material id "y" yields c:x/y.
                    tag(common(kind.commonTag() + "/" + material.tagId())).add(item);
                }
            }
        }

        // Optional entries, so these tags stay valid when Create isn't installed.
        getOrCreateRawBuilder(MaterialItems.ANDESITE_ALLOY_SOURCE)
                .addOptionalElement(Identifier.fromNamespaceAndPath("create", "andesite_alloy"))
                .addOptionalTag(Identifier.fromNamespaceAndPath("c", "ingots/andesite_alloy"));
        // This source tag gets only a single optional element and no optional tag, so it stays
        // empty when that item is missing.
        getOrCreateRawBuilder(MaterialItems.CHOCOLATE_SOURCE)
                .addOptionalElement(Identifier.fromNamespaceAndPath("create", "bar_of_chocolate"));
    }
}
