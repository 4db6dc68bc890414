/** Stand-in for Minecraft's RecipeProvider (class_2446): writes each generated recipe as JSON through its serializer. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

public abstract class class_2446 implements class_2405 {
    protected final class_7784 field_39378;

    protected class_2446(class_7784 output) {
        this.field_39378 = output;
    }

    public abstract void method_10419(class_8790 exporter);

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public CompletableFuture<?> method_10319(class_7403 writer) {
        List<CompletableFuture<?>> writes = new ArrayList<>();
        // The advancement argument is dropped and a repeated id is simply written again, while
        // Minecraft also writes the advancement and throws on a duplicate recipe id.
        method_10419((id, recipe, advancement) -> {
            JsonObject json = new JsonObject();
            json.addProperty("type", class_7923.field_41189.method_10221(recipe.method_8119()).toString());
            JsonElement fields = (JsonElement) ((class_1865) recipe.method_8119()).method_53736().codec().encodeStart(JsonOps.INSTANCE, recipe).getOrThrow();
            fields.getAsJsonObject().entrySet().forEach(e -> json.add(e.getKey(), e.getValue()));
            writes.add(class_2405.method_10320(writer, json,
                    field_39378.method_45971().resolve("data").resolve(id.method_12836()).resolve("recipe").resolve(id.method_12832() + ".json")));
        });
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }

    @Override
    public String method_10321() {
        return "Recipes";
    }
}
