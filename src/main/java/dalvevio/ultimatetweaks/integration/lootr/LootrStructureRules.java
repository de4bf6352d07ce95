/*
 * Loads JSON rules from the lootr_structures data directory on every resource reload and answers
 * which rule applies to a given structure. The reload listener decodes each file through
 * Raw.CODEC, and apply turns each one into a Rule via build. Files that fail to build are logged
 * and dropped, and the rest replace the static rules list in one step. find walks that shared list
 * and returns the first Rule whose matches accepts the structure, in the iteration order of the
 * loaded map. Before the first reload the list is empty, so find returns null.
 */
package dalvevio.ultimatetweaks.integration.lootr;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dalvevio.ultimatetweaks.UltimateTweaks;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.tags.TagKey;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.storage.loot.LootTable;

import org.jetbrains.annotations.Nullable;

/**
 * Reglas que enganchan contenedores con Lootr por su estructura.
 * Cada JSON de datapacks/.../ultimatetweaks/lootr_structures/mi_mapa.json:
 *
 *   {
 *     "structures": ["mimod:arena"],
 *     "loot_table": "minecraft:chests/igloo_chest",
 *     "replace_items": true
 *   }
 *
 * "structures" acepta ids sueltos y tags con # ("#mimod:mazmorras").
 * "replace_items" viene en true si no se indica.
 */
public final class LootrStructureRules extends SimpleJsonResourceReloadListener<LootrStructureRules.Raw> {

    /**
     * Folder under each data namespace that the FileToIdConverter in the constructor scans; each
     * .json file in it becomes one rule keyed by its file id.
     */
    public static final String DIRECTORY = "ultimatetweaks/lootr_structures";

    /** Una regla ya parseada y lista para consultar. */
    public record Rule(Identifier id, Set<Identifier> structures, List<TagKey<Structure>> tags,
                       ResourceKey<LootTable> lootTable, boolean replaceItems) {

        /**
         * Exact ids are checked first with one set lookup. The holder is resolved only when that
         * fails and tags exist. A structure missing from the registry gives a null key and an
         * empty resource key, so it matches nothing.
         */
        boolean matches(Registry<Structure> registry, Structure structure) {
            Identifier key = registry.getKey(structure);
            if (key != null && structures.contains(key)) {
                return true;
            }
            if (tags.isEmpty()) {
                return false;
            }
            // Tag membership is read from the registry holder, not from the Structure object, so
            // the check has to go through the resource key.
            return registry.getResourceKey(structure)
                    .flatMap(registry::get)
                    .map(holder -> tags.stream().anyMatch(holder::is))
                    .orElse(false);
        }
    }

    /** Como viene en el JSON, sin validar nada todavia. */
    public record Raw(List<String> structures, Identifier lootTable, boolean replaceItems) {

        /**
         * replace_items defaults to true when absent, while structures and loot_table have no
         * default and must be present. Entries stay plain strings because any of them may carry a
         * leading #.
         */
        static final Codec<Raw> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.STRING.listOf().fieldOf("structures").forGetter(Raw::structures),
                Identifier.CODEC.fieldOf("loot_table").forGetter(Raw::lootTable),
                Codec.BOOL.optionalFieldOf("replace_items", true).forGetter(Raw::replaceItems)
        ).apply(instance, Raw::new));
    }

    /**
     * volatile and always replaced by a whole immutable list, so find sees either the old rules or
     * the new ones, never a list still being filled.
     */
    private static volatile List<Rule> rules = List.of();

    public LootrStructureRules() {
        super(Raw.CODEC, FileToIdConverter.json(DIRECTORY));
    }

    /** La primera regla que coincide con la estructura, o null. */
    @Nullable
    public static Rule find(Registry<Structure> registry, Structure structure) {
        for (Rule rule : rules) {
            if (rule.matches(registry, structure)) {
                return rule;
            }
        }
        // null means no rule covers this structure, and callers must handle that case.
        return null;
    }

    @Override
    protected void apply(Map<Identifier, Raw> files, ResourceManager manager, ProfilerFiller profiler) {
        List<Rule> loaded = new ArrayList<>();
        // Each file is built on its own, so a malformed identifier that makes Identifier.parse
        // throw drops only that rule and logs its id while the other files still load.
        files.forEach((id, raw) -> {
            try {
                loaded.add(build(id, raw));
            } catch (RuntimeException e) {
                UltimateTweaks.LOGGER.error("Regla de Lootr {} invalida: {}", id, e.getMessage());
            }
        });
        // Assigning only after the loop swaps every rule at once, and rules from files removed
        // since the last reload disappear.
        rules = List.copyOf(loaded);
        UltimateTweaks.LOGGER.info("Reglas de Lootr por estructura cargadas: {}", loaded.size());
    }

    private static Rule build(Identifier id, Raw raw) {
        Set<Identifier> structures = new HashSet<>();
        List<TagKey<Structure>> tags = new ArrayList<>();
        for (String entry : raw.structures()) {
            // Example: "#mimod:mazmorras" loses its # and becomes a structure tag key, while
            // "mimod:arena" goes into the exact-id set. Repeated ids collapse in the set, and a
            // repeated tag only adds one more check.
            if (entry.startsWith("#")) {
                tags.add(TagKey.create(Registries.STRUCTURE, Identifier.parse(entry.substring(1))));
            } else {
                structures.add(Identifier.parse(entry));
            }
        }
        // Immutable copies keep a built Rule from changing while find reads it from other threads.
        return new Rule(id, Set.copyOf(structures), List.copyOf(tags),
                ResourceKey.create(Registries.LOOT_TABLE, raw.lootTable()), raw.replaceItems());
    }
}
