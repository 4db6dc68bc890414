/** Stand-in for DataFixerUpper's Codec: encodes a value into a tree format and decodes it back. */
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import com.mojang.datafixers.util.Pair;

public interface Codec<A> {
    <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

    <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
        return encode(input, ops, ops.empty());
    }

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        return decode(ops, input).map(Pair::getFirst);
    }

    static <A> Codec<A> of(Encoder<A> encoder, Decoder<A> decoder) {
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                // The prefix is ignored and the encoder's value is returned alone, whereas
                // DataFixerUpper passes the prefix to the encoder so that a value can be merged
                // into it.
                return encoder.encode(input, ops);
            }

            @Override
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                // The whole input comes back as the remainder, where DataFixerUpper's primitive
                // codecs return the format's empty value. parse drops the remainder either way.
                return decoder.decode(ops, input).map(a -> Pair.of(a, input));
            }
        };
    }

    /** Writes a value as one tree value of the target format. */
    interface Encoder<A> {
        <T> DataResult<T> encode(A input, DynamicOps<T> ops);
    }

    /** Reads a value from one tree value. */
    interface Decoder<A> {
        <T> DataResult<A> decode(DynamicOps<T> ops, T input);
    }

    Codec<Integer> INT = of(new Encoder<>() {
        public <T> DataResult<T> encode(Integer input, DynamicOps<T> ops) {
            return DataResult.success(ops.createInt(input));
        }
    }, new Decoder<>() {
        public <T> DataResult<Integer> decode(DynamicOps<T> ops, T input) {
            return ops.getNumberValue(input).map(Number::intValue);
        }
    });

    Codec<Float> FLOAT = of(new Encoder<>() {
        public <T> DataResult<T> encode(Float input, DynamicOps<T> ops) {
            return DataResult.success(ops.createFloat(input));
        }
    }, new Decoder<>() {
        public <T> DataResult<Float> decode(DynamicOps<T> ops, T input) {
            return ops.getNumberValue(input).map(Number::floatValue);
        }
    });

    Codec<String> STRING = of(new Encoder<>() {
        public <T> DataResult<T> encode(String input, DynamicOps<T> ops) {
            return DataResult.success(ops.createString(input));
        }
    }, new Decoder<>() {
        public <T> DataResult<String> decode(DynamicOps<T> ops, T input) {
            return ops.getStringValue(input);
        }
    });

    static Codec<Integer> intRange(int min, int max) {
        return INT.validate(v -> v >= min && v <= max ? DataResult.success(v)
                : DataResult.error(() -> "Value " + v + " outside of range [" + min + ":" + max + "]"));
    }

    static Codec<Float> floatRange(float min, float max) {
        return FLOAT.validate(v -> v >= min && v <= max ? DataResult.success(v)
                : DataResult.error(() -> "Value " + v + " outside of range [" + min + ":" + max + "]"));
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keys, Codec<V> values) {
        return of(new Encoder<>() {
            public <T> DataResult<T> encode(Map<K, V> input, DynamicOps<T> ops) {
                Map<T, T> out = new LinkedHashMap<>();
                for (Map.Entry<K, V> e : input.entrySet()) {
                    DataResult<T> k = keys.encodeStart(ops, e.getKey());
                    DataResult<T> v = values.encodeStart(ops, e.getValue());
                    if (k.isError() || v.isError()) {
                        return DataResult.error(() -> "Cannot encode map entry " + e);
                    }
                    out.put(k.getOrThrow(), v.getOrThrow());
                }
                return DataResult.success(ops.createMap(out));
            }
        }, new Decoder<>() {
            public <T> DataResult<Map<K, V>> decode(DynamicOps<T> ops, T input) {
                return ops.getMapValues(input).flatMap(entries -> {
                    Map<K, V> out = new LinkedHashMap<>();
                    for (Pair<T, T> e : (Iterable<Pair<T, T>>) entries::iterator) {
                        DataResult<K> k = keys.parse(ops, e.getFirst());
                        DataResult<V> v = values.parse(ops, e.getSecond());
                        if (k.isError() || v.isError()) {
                            return DataResult.error(() -> "Cannot decode map entry " + e);
                        }
                        out.put(k.getOrThrow(), v.getOrThrow());
                    }
                    return DataResult.success(out);
                });
            }
        });
    }

    /** Decodes as the first codec, or else as the second. */
    static <F, S> Codec<com.mojang.datafixers.util.Either<F, S>> either(Codec<F> first, Codec<S> second) {
        return of(new Encoder<>() {
            public <T> DataResult<T> encode(com.mojang.datafixers.util.Either<F, S> input, DynamicOps<T> ops) {
                return input.map(f -> first.encodeStart(ops, f), s -> second.encodeStart(ops, s));
            }
        }, new Decoder<>() {
            public <T> DataResult<com.mojang.datafixers.util.Either<F, S>> decode(DynamicOps<T> ops, T input) {
                DataResult<F> f = first.parse(ops, input);
                if (f.isSuccess()) {
                    return f.map(com.mojang.datafixers.util.Either::left);
                }
                DataResult<S> s = second.parse(ops, input);
                return s.isSuccess() ? s.map(com.mojang.datafixers.util.Either::right)
                        : DataResult.error(() -> "Failed to parse either: " + f.error().get().message() + "; " + s.error().get().message());
            }
        });
    }

    default Codec<A> validate(Function<A, DataResult<A>> check) {
        return flatXmap(check, check);
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, DataResult<S>> to, Function<? super S, ? extends A> from) {
        return flatXmap(to, s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> flatXmap(Function<? super A, DataResult<S>> to, Function<? super S, DataResult<A>> from) {
        Codec<A> self = this;
        return of(new Encoder<>() {
            public <T> DataResult<T> encode(S input, DynamicOps<T> ops) {
                return from.apply(input).flatMap(a -> self.encodeStart(ops, a));
            }
        }, new Decoder<>() {
            public <T> DataResult<S> decode(DynamicOps<T> ops, T input) {
                return self.parse(ops, input).flatMap(to);
            }
        });
    }

    default Codec<List<A>> listOf() {
        Codec<A> self = this;
        return of(new Encoder<>() {
            public <T> DataResult<T> encode(List<A> input, DynamicOps<T> ops) {
                List<T> out = new ArrayList<>();
                for (A a : input) {
                    DataResult<T> value = self.encodeStart(ops, a);
                    if (value.isError()) {
                        return value;
                    }
                    out.add(value.getOrThrow());
                }
                return DataResult.success(ops.createList(out.stream()));
            }
        }, new Decoder<>() {
            public <T> DataResult<List<A>> decode(DynamicOps<T> ops, T input) {
                return ops.getStream(input).flatMap(values -> {
                    List<A> out = new ArrayList<>();
                    for (T value : (Iterable<T>) values::iterator) {
                        DataResult<A> a = self.parse(ops, value);
                        if (a.isError()) {
                            return DataResult.error(a.error().get().messageSupplier());
                        }
                        out.add(a.getOrThrow());
                    }
                    return DataResult.success(out);
                });
            }
        });
    }

    /** Picks the codec of a value by a type key stored beside its own fields. */
    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
        Codec<A> self = this;
        return new MapCodec<E>() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> RecordBuilder<T> encode(E input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                A key = type.apply(input);
                prefix.add(typeKey, self.encodeStart(ops, key));
                return ((MapCodec<E>) codec.apply(key)).encode(input, ops, prefix);
            }

            @Override
            public <T> DataResult<E> decode(DynamicOps<T> ops, MapLike<T> input) {
                T key = input.get(typeKey);
                if (key == null) {
                    return DataResult.error(() -> "Missing " + typeKey);
                }
                return self.parse(ops, key).flatMap(a -> codec.apply(a).decode(ops, input).map(e -> (E) e));
            }
        }.codec();
    }

    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override
            public <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                return prefix.add(name, self.encodeStart(ops, input));
            }

            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input) {
                T value = input.get(name);
                if (value == null) {
                    return DataResult.error(() -> "No key " + name + " in map");
                }
                return self.parse(ops, value);
            }
        };
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override
            public <T> RecordBuilder<T> encode(Optional<A> input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                return input.isPresent() ? prefix.add(name, self.encodeStart(ops, input.get())) : prefix;
            }

            @Override
            public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, MapLike<T> input) {
                T value = input.get(name);
                return value == null ? DataResult.success(Optional.empty()) : self.parse(ops, value).map(Optional::of);
            }
        };
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(o -> o.orElse(defaultValue),
                a -> a.equals(defaultValue) ? Optional.empty() : Optional.of(a));
    }
}
