/** Stand-in for DataFixerUpper's RecordBuilder: collects the fields of a map value being encoded. */
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RecordBuilder<T> {
    private final DynamicOps<T> ops;
    private final Map<String, T> fields = new LinkedHashMap<>();
    private String error;

    public RecordBuilder(DynamicOps<T> ops) {
        this.ops = ops;
    }

    public RecordBuilder<T> add(String key, DataResult<T> value) {
        value.result().ifPresent(v -> fields.put(key, v));
        // A later failing field replaces the earlier message, so build reports only the last
        // failure; DataFixerUpper's builder keeps the errors of every field.
        value.error().ifPresent(e -> error = key + ": " + e.message());
        return this;
    }

    public DataResult<T> build(T prefix) {
        if (error != null) {
            String message = error;
            return DataResult.error(() -> message);
        }
        DataResult<T> result = DataResult.success(prefix);
        for (Map.Entry<String, T> field : fields.entrySet()) {
            result = result.flatMap(map -> ops.mergeToMap(map, ops.createString(field.getKey()), field.getValue()));
        }
        return result;
    }
}
