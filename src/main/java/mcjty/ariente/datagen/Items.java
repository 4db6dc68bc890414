/*
 * For each registered item queues one model file at models/item/<name>.json and joins all the
 * writes into one future. A block item takes its block's model as parent, found through the block
 * registry; any other item gets the generated parent with a single layer0 texture named after the
 * item.
 */
package mcjty.ariente.datagen;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import com.google.gson.JsonObject;

import mcjty.ariente.setup.Registration;
import mcjty.lib.setup.DeferredHolder;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2405;
import net.minecraft.class_2960;
import net.minecraft.class_7403;
import net.minecraft.class_7784;
import net.minecraft.class_7923;

/** The item models: a block item shows its block's model, any other item its flat texture. */
public class Items implements class_2405 {

    private final class_7784 output;

    public Items(class_7784 output) {
        this.output = output;
    }

    @Override
    public CompletableFuture<?> method_10319(class_7403 cache) {
        List<CompletableFuture<?>> writes = new ArrayList<>();
        for (DeferredHolder<class_1792, ? extends class_1792> item : Registration.ITEMS.getEntries()) {
            class_2960 id = item.getId();
            JsonObject json = new JsonObject();
            if (item.get() instanceof class_1747 blockItem) {
                // The parent comes from the block's registry id, not the item's, so a block item
                // whose name differed from its block would still point at the block's model.
                class_2960 block = class_7923.field_41175.method_10221(blockItem.method_7711());
                json.addProperty("parent", block.method_12836() + ":block/" + block.method_12832());
            } else {
                json.addProperty("parent", "minecraft:item/generated");
                JsonObject textures = new JsonObject();
                // An item named circuit reads item/circuit in its own namespace.
                textures.addProperty("layer0", id.method_12836() + ":item/" + id.method_12832());
                json.add("textures", textures);
            }
            // Each write is queued, not awaited; its future joins the list.
            writes.add(class_2405.method_10320(cache, json, output.method_45971().resolve(
                    "assets/" + id.method_12836() + "/models/item/" + id.method_12832() + ".json")));
        }
        // Completes once every item model is written; one failure fails the whole.
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }

    @Override
    public String method_10321() {
        return "Ariente Item Models";
    }
}
