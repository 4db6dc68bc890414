/** Stand-in for Minecraft's CopyComponentsLootFunction (class_9320): copies chosen components of a source onto the drop. */
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class class_9320 {
    public static class_9319 method_57643(class_9321 source) {
        return new class_9319(source);
    }

    /** Where the components come from. */
    public enum class_9321 {
        field_49435("block_entity");

        private final String id;

        class_9321(String id) {
            this.id = id;
        }
    }

    /** Builds the function from its source and the component types it includes. */
    public static final class class_9319 implements class_117.class_118 {
        private final JsonObject json = new JsonObject();

        class_9319(class_9321 source) {
            json.addProperty("function", "minecraft:copy_components");
            json.addProperty("source", source.id);
            json.add("include", new JsonArray());
        }

        public class_9319 method_57644(class_9331<?> type) {
            json.getAsJsonArray("include").add(class_7923.field_49658.method_10221(type).toString());
            return this;
        }

        @Override
        public JsonObject json() {
            return json.deepCopy();
        }
    }
}
