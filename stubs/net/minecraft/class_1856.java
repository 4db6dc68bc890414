/** Stand-in for Minecraft's Ingredient (class_1856): a test for stacks, by item or by tag. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public final class class_1856 implements Predicate<class_1799> {
    public static final class_1856 field_9017 = new class_1856(List.of());

    /** {"item": id} or {"tag": id}, or a list of them; the list may not be empty. */
    private static final Codec<Entry> ENTRY = Codec.either(
            class_7923.field_41178.method_39673().fieldOf("item").codec(),
            class_2960.field_25139.fieldOf("tag").codec()).xmap(
                    either -> either.map(item -> new Entry(item, null), id -> new Entry(null, class_6862.method_40092(class_7924.field_41197, id))),
                    entry -> entry.item != null ? Either.left(entry.item) : Either.right(entry.tag.comp_327()));
    public static final Codec<class_1856> field_46096 = Codec.either(ENTRY.listOf(), ENTRY).<class_1856>xmap(
                    either -> new class_1856(either.map(list -> list, List::of)), ingredient -> Either.left(ingredient.entries))
            .validate(i -> i.entries.isEmpty() ? DataResult.error(() -> "Item array cannot be empty, at least one item must be defined") : DataResult.success(i));

    /** Written as the list of matching stacks. */
    public static final class_9139<class_9129, class_1856> field_48355 = class_9139.method_56437(
            (buf, ingredient) -> {
                class_1799[] stacks = ingredient.method_8105();
                buf.method_10804(stacks.length);
                for (class_1799 stack : stacks) {
                    class_1799.field_48349.encode(buf, stack);
                }
            },
            buf -> {
                int size = buf.method_10816();
                List<class_1799> stacks = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    stacks.add(class_1799.field_48349.decode(buf));
                }
                return method_26964(stacks.stream());
            });

    /** One item, or every item of a tag. */
    private record Entry(class_1792 item, class_6862<class_1792> tag) {
        Stream<class_1792> items() {
            return item != null ? Stream.of(item)
                    : class_7923.field_41178.method_40266(tag).stream().flatMap(class_6885::method_40239).map(class_6880::comp_349);
        }
    }

    private final List<Entry> entries;

    private class_1856(List<Entry> entries) {
        this.entries = List.copyOf(entries);
    }

    public static class_1856 method_26964(Stream<class_1799> stacks) {
        // Only each stack's item is kept, so stacks given back later have a count of one and no
        // components, unlike Minecraft, whose stack entries keep each stack as given.
        return new class_1856(stacks.filter(s -> !s.method_7960()).map(s -> new Entry(s.method_7909(), null)).toList());
    }

    public class_1799[] method_8105() {
        return entries.stream().flatMap(Entry::items).distinct().map(class_1799::new).toArray(class_1799[]::new);
    }

    public boolean method_8093(class_1799 stack) {
        // An empty stack never matches here, even for the empty ingredient, unlike Minecraft,
        // where the empty ingredient matches exactly the empty stack.
        return !stack.method_7960() && entries.stream().flatMap(Entry::items).anyMatch(stack::method_31574);
    }

    @Override
    public boolean test(class_1799 stack) {
        return method_8093(stack);
    }
}
