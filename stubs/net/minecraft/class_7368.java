/** Stand-in for Minecraft's ResourceMetadata (class_7368): the sections of a resource's .mcmeta file. */
package net.minecraft;

import java.util.Optional;

import com.google.gson.JsonObject;

public record class_7368(JsonObject json) {
    public <T> Optional<T> method_43041(class_3270<T> reader) {
        return json.has(reader.method_14420()) ? Optional.of(reader.method_14421(json.getAsJsonObject(reader.method_14420()))) : Optional.empty();
    }
}
