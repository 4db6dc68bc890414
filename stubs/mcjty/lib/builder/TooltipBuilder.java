/** Stand-in for McJtyLib's TooltipBuilder: the kinds of tooltip line a block or item can show, and an item's tooltip. */
package mcjty.lib.builder;

import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_437;

public final class TooltipBuilder {
    private List<InfoLine> info = List.of();
    private List<InfoLine> infoShift = List.of();

    public TooltipBuilder info(InfoLine... lines) {
        info = List.of(lines);
        return this;
    }

    public TooltipBuilder infoShift(InfoLine... lines) {
        infoShift = List.of(lines);
        return this;
    }

    public void makeTooltip(class_2960 id, class_1799 stack, List<class_2561> tooltip, class_1836 flag) {
        addLines("item." + id.method_12836() + "." + id.method_12832(), stack, tooltip);
    }

    /** Adds the lines under a translation key: the shift lines while shift is held, else the plain ones. */
    public void addLines(String prefix, class_1799 stack, List<class_2561> tooltip) {
        (class_437.method_25442() && !infoShift.isEmpty() ? infoShift : info)
                .forEach(line -> line.lines(prefix, stack).forEach(tooltip::add));
    }

    /** A line with a fixed translation key. */
    public static InfoLine key(String key) {
        return (prefix, stack) -> Stream.of(class_2561.method_43471(key));
    }

    /** The block's or item's own header line, under its translation key plus ".header". */
    public static InfoLine header() {
        return (prefix, stack) -> Stream.of(class_2561.method_43471(prefix + ".header"));
    }

    /** A fixed line under the key's name. */
    public static InfoLine general(String name) {
        return (prefix, stack) -> Stream.of(class_2561.method_43471(prefix + "." + name));
    }

    /** A line under the key's name with the value for the stack, shown when the condition holds. */
    public static InfoLine parameter(String name, Predicate<class_1799> condition, Function<class_1799, String> value) {
        return (prefix, stack) -> condition.test(stack) ? Stream.of(class_2561.method_43469(prefix + "." + name, value.apply(stack))) : Stream.empty();
    }

    public static InfoLine parameter(String name, Function<class_1799, String> value) {
        return parameter(name, stack -> true, value);
    }

    /** One line under the key's name for each value. */
    public static InfoLine repeatingParameter(String name, Function<class_1799, Stream<String>> values) {
        return (prefix, stack) -> values.apply(stack).map(value -> class_2561.method_43469(prefix + "." + name, value));
    }
}
