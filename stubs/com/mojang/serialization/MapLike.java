/** Stand-in for DataFixerUpper's MapLike: read access to the fields of a map value. */
package com.mojang.serialization;

import java.util.Map;

public interface MapLike<T> {
    T get(String key);

    static <T> MapLike<T> of(DynamicOps<T> ops, Map<String, T> map) {
        return map::get;
    }
}
