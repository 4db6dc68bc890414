/*
 * Walks every registered block and queues JSON writes under the output root: a blockstate whose
 * single variant points at the block's own model, then, except for the two cables, a cube_all
 * model and, where the block has no machine art, a blank PNG for the texture the model names. Each
 * write is a future in one list, and the provider's own future is the join of them all. A block
 * named smelter yields blockstates/smelter.json and models/block/smelter.json, both under its
 * namespace's assets folder.
 */
package mcjty.ariente.datagen;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import com.google.common.hash.Hashing;
import com.google.gson.JsonObject;

import mcjty.ariente.Ariente;
import mcjty.ariente.setup.Registration;
import mcjty.lib.setup.DeferredHolder;

import net.minecraft.class_2248;
import net.minecraft.class_2405;
import net.minecraft.class_2960;
import net.minecraft.class_7403;
import net.minecraft.class_7784;

/**
 * The block state files, every state of a block showing the block's own model, and those models:
 * a full cube with the block's art among the machines' textures, else a blank placeholder named
 * after the block.
 */
public class BlockStates implements class_2405 {

    /**
     * Root of the generated tree; every path below resolves against it.
     */
    private final class_7784 output;

    public BlockStates(class_7784 output) {
        this.output = output;
    }

    @Override
    public CompletableFuture<?> method_10319(class_7403 cache) {
        List<CompletableFuture<?>> writes = new ArrayList<>();
        for (DeferredHolder<class_2248, ? extends class_2248> block : Registration.BLOCKS.getEntries()) {
            class_2960 id = block.getId();
            JsonObject model = new JsonObject();
            model.addProperty("model", id.method_12836() + ":block/" + id.method_12832());
            JsonObject variants = new JsonObject();
            // The empty variant matches every state.
            variants.add("", model);
            JsonObject json = new JsonObject();
            json.add("variants", variants);
            Path assets = output.method_45971().resolve("assets/" + id.method_12836());
            // Cables still get this blockstate, so their model name resolves even though no model
            // file is written for them here.
            writes.add(class_2405.method_10320(cache, json, assets.resolve("blockstates/" + id.method_12832() + ".json")));
            // The cables' model is their own, resolved by GenericCableBakedModel's plugin.
            if (List.of(Registration.NEGARITE_CABLE, Registration.POSIRITE_CABLE).contains(block)) {
                continue;
            }
            String machine = "block/machines/" + id.method_12832();
            // The lookup is against the classpath of the running generator, so whether a block
            // counts as having art depends on which textures are shipped with it.
            boolean art = Ariente.class.getResource("/assets/" + id.method_12836() + "/textures/" + machine + ".png") != null;
            JsonObject textures = new JsonObject();
            // With art the model reads block/machines/<name>, otherwise block/<name>, which the
            // blank PNG below then fills.
            textures.addProperty("all", id.method_12836() + ":" + (art ? machine : "block/" + id.method_12832()));
            JsonObject cube = new JsonObject();
            cube.addProperty("parent", "minecraft:block/cube_all");
            cube.add("textures", textures);
            writes.add(class_2405.method_10320(cache, cube, assets.resolve("models/block/" + id.method_12832() + ".json")));
            if (!art) {
                // The PNG is written off the calling thread; a failed write becomes an
                // UncheckedIOException, so this future, and with it the joined one, completes
                // exceptionally.
                writes.add(CompletableFuture.runAsync(() -> {
                    try (PngImage blank = new PngImage(16, 16, true)) {
                        byte[] png = blank.asByteArray();
                        // The bytes go to the cache together with their SHA-1 hash.
                        cache.method_43346(assets.resolve("textures/block/" + id.method_12832() + ".png"), png, Hashing.sha1().hashBytes(png));
                    } catch (IOException exception) {
                        throw new UncheckedIOException(exception);
                    }
                }));
            }
        }
        // Completes once every queued write has, and fails if any of them fails.
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }

    @Override
    public String method_10321() {
        return "Ariente Block States";
    }
}
