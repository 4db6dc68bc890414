/** Stand-in for Minecraft's MutableText (class_5250): a text; its formatting only colours it on screen, where the stand-in host draws nothing. */
package net.minecraft;

import java.util.Arrays;
import java.util.stream.Collectors;

public final class class_5250 implements class_2561 {
    private final String literal;
    private final String key;
    private final Object[] args;

    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public class_5250 method_27692(class_124 format) {
        return this;
    }

    @Override
    public String getString() {
        return literal != null ? literal : args.length == 0 ? key
                : key + Arrays.stream(args).map(a -> a instanceof class_2561 t ? t.getString() : String.valueOf(a))
                        .collect(Collectors.joining(", ", "[", "]"));
    }

    @Override
    public String toString() {
        return getString();
    }
}
