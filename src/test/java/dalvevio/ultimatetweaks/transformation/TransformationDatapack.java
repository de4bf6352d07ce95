/*
 * Builds the world shared by the transformation tests. It loads the mod as the client together
 * with KubeJS, writes eight recipe files covering five transformation kinds into the world's
 * datapack folder, then starts a server on that world. Callers get the running server and read
 * recipes, levels and clients from it.
 */
package dalvevio.ultimatetweaks.transformation;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/** A world with a datapack of transformation recipes of every kind, and one the codec refuses. */
public final class TransformationDatapack {
    /**
     * Flat triples of file name, recipe type path and a JSON body written with single quotes. The
     * loop steps through it three at a time, so its length must stay a multiple of three.
     */
    private static final String[] RECIPES = {
        "iron", "item_in_fluid", "'ingredient':{'ingredient':'iron_ingot','count':2},'fluid':'water','results':[{'id':'gold_ingot'}],'duration':40",
        "copper", "item_in_fluid", "'ingredient':{'ingredient':'copper_ingot'},'fluid':'water','results':[{'id':'emerald'}],'consume_fluid_chance':1",
        "lava", "fluid_to_fluid", "'fluid':'water','catalysts':[{'ingredient':'redstone','count':2},{'ingredient':'glowstone_dust'}],'result':{'id':'lava'}",
        "burn", "burning", "'ingredient':{'ingredient':'stick'},'results':[{'id':'diamond'}]",
        "boom", "item_explosion", "'ingredient':{'ingredient':'gunpowder'},'results':[{'id':'amethyst_shard','count':2}]",
        "stone", "block_explosion", "'block':'stone','results':[{'id':'emerald'}]",
        "logs", "block_explosion", "'block':'#minecraft:logs','results':[{'id':'stick','count':4}],'replace_drops':false",
        "bad", "item_in_fluid", "'ingredient':{'ingredient':'diamond'},'fluid':'water','results':[],'consume_fluid_chance':1.5"};

    private TransformationDatapack() {}

    // Loads the mod with KubeJS, writes the datapack and starts the world's server.
    public static MinecraftServer start(Path world) throws Exception {
        // KubeJS is loaded because, without it, no recipe type of the mod is registered (see
        // TransformationsWithoutKubeJSTest).
        ModLoader.load(Dist.CLIENT, List.of("kubejs"));
        // Files here become recipes with ids such as test:iron.
        Path folder = Files.createDirectories(world.resolve("datapacks/test/data/test/recipe"));
        for (int i = 0; i < RECIPES.length; i += 3) {
            // Each body is wrapped as {'type':'ultimatetweaks:<kind>',<body>}, and every single
            // quote is then turned into a double quote, so no value may contain an apostrophe.
            Files.writeString(folder.resolve(RECIPES[i] + ".json"), ("{'type':'ultimatetweaks:" + RECIPES[i + 1] + "'," + RECIPES[i + 2] + "}").replace('\'', '"'));
        }
        // The files are written before the server starts, so they are among the recipes it loads.
        MinecraftServer server = new MinecraftServer(world);
        server.start();
        return server;
    }
}
