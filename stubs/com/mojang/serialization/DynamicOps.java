/** Stand-in for DataFixerUpper's DynamicOps: builds and reads one tree format (JSON, NBT). */
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import com.mojang.datafixers.util.Pair;

public interface DynamicOps<T> {
    T empty();

    T createNumeric(Number value);

    T createBoolean(boolean value);

    T createString(String value);

    T createList(Stream<T> values);

    T createMap(Map<T, T> values);

    DataResult<Number> getNumberValue(T input);

    DataResult<Boolean> getBooleanValue(T input);

    DataResult<String> getStringValue(T input);

    DataResult<Stream<T>> getStream(T input);

    /** The entries of a map value, keys as they are stored. */
    DataResult<Stream<Pair<T, T>>> getMapValues(T input);

    default T createInt(int value) {
        return createNumeric(value);
    }

    default T createFloat(float value) {
        return createNumeric(value);
    }

    /**
     * Entries whose key is not a string are dropped, and the result can be read only by string
     * keys; DataFixerUpper's getMap keeps every key, so its map can also be read with a non-string
     * key.
     */
    default DataResult<MapLike<T>> getMap(T input) {
        return getMapValues(input).map(entries -> {
            Map<String, T> map = new LinkedHashMap<>();
            entries.forEach(e -> getStringValue(e.getFirst()).result().ifPresent(k -> map.put(k, e.getSecond())));
            return MapLike.of(this, map);
        });
    }

    default DataResult<T> mergeToMap(T map, T key, T value) {
        Map<T, T> entries = new LinkedHashMap<>();
        if (map != null && !map.equals(empty())) {
            DataResult<Stream<Pair<T, T>>> existing = getMapValues(map);
            if (existing.isError()) {
                return DataResult.error(() -> "Not a map: " + map);
            }
            existing.getOrThrow().forEach(e -> entries.put(e.getFirst(), e.getSecond()));
        }
        entries.put(key, value);
        return DataResult.success(createMap(entries));
    }

    /** Copies a value of this format into another format, the way DataFixerUpper converts trees; the same format keeps it as it is. */
    @SuppressWarnings("unchecked")
    default <U> U convertTo(DynamicOps<U> out, T input) {
        if (out == this) {
            return (U) input;
        }
        if (input == null || input.equals(empty())) {
            return out.empty();
        }
        DataResult<Stream<Pair<T, T>>> map = getMapValues(input);
        if (map.isSuccess()) {
            Map<U, U> converted = new LinkedHashMap<>();
            map.getOrThrow().forEach(e -> converted.put(convertTo(out, e.getFirst()), convertTo(out, e.getSecond())));
            return out.createMap(converted);
        }
        DataResult<Stream<T>> list = getStream(input);
        if (list.isSuccess()) {
            return out.createList(list.getOrThrow().map(v -> convertTo(out, v)));
        }
        DataResult<String> string = getStringValue(input);
        if (string.isSuccess()) {
            return out.createString(string.getOrThrow());
        }
        DataResult<Boolean> bool = getBooleanValue(input);
        if (bool.isSuccess()) {
            return out.createBoolean(bool.getOrThrow());
        }
        return out.createNumeric(getNumberValue(input).getOrThrow());
    }
}
