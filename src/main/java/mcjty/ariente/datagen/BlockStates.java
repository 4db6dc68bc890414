package mcjty.ariente.datagen;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import com.google.gson.JsonObject;

import mcjty.ariente.setup.Registration;
import mcjty.lib.setup.DeferredHolder;

import net.minecraft.class_2248;
import net.minecraft.class_2405;
import net.minecraft.class_2960;
import net.minecraft.class_7403;
import net.minecraft.class_7784;

/** The block state files: every state of a block shows the block's own model. */
public class BlockStates implements class_2405 {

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
            writes.add(class_2405.method_10320(cache, json, output.method_45971().resolve(
                    "assets/" + id.method_12836() + "/blockstates/" + id.method_12832() + ".json")));
        }
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }

    @Override
    public String method_10321() {
        return "Ariente Block States";
    }
}
