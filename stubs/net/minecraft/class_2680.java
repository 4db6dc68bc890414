/** Stand-in for Minecraft's BlockState (class_2680). */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class class_2680 extends class_4970.class_4971 {
    /** A block id under "Name" and the property values by name under "Properties". */
    public static final Codec<class_2680> field_24734 = RecordCodecBuilder.<class_2680>create(instance -> instance.group(
            class_7923.field_41175.method_39673().fieldOf("Name").forGetter(class_2680::method_26204),
            Codec.unboundedMap(Codec.STRING, Codec.STRING).optionalFieldOf("Properties", Map.of()).forGetter(class_2680::propertyNames)
    ).apply(instance, (block, properties) -> withProperties(block.method_9564(), properties).result().orElse(block.method_9564())));

    public class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) {
        super(block, entries);
    }

    @Override
    protected class_2680 method_26233() {
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<String, String> propertyNames() {
        Map<String, String> names = new LinkedHashMap<>();
        method_11656().forEach((property, value) -> names.put(property.method_11899(), ((class_2769) property).method_11901(value)));
        return names;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static DataResult<class_2680> withProperties(class_2680 state, Map<String, String> properties) {
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            class_2769 property = state.method_26204().method_9595().method_11663(entry.getKey());
            // One unknown property name or value turns the whole result into an error, so the
            // codec keeps none of the parsed properties and falls back to the block's default
            // state, where Minecraft's codec falls back one property at a time.
            if (property == null || property.method_11900(entry.getValue()).isEmpty()) {
                class_2248 block = state.method_26204();
                return DataResult.error(() -> "Unknown property " + entry + " for " + block);
            }
            state = state.method_11657(property, (Comparable) property.method_11900(entry.getValue()).get());
        }
        return DataResult.success(state);
    }
}
