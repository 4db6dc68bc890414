/*
 * Wraps the stack's field_49628 component as a class_2487 tag. get falls back to the empty
 * class_9279.field_49302 when the component is absent. set removes the component for a null or
 * empty tag, so a stack never carries an empty one.
 */
package mcjty.ariente.items;

import java.util.function.Consumer;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/** Small helpers for reading and writing an item stack's custom data component. */
public final class ItemData {

    private ItemData() {
    }

    public static class_2487 get(class_1799 stack) {
        return stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
    }

    public static boolean has(class_1799 stack) {
        return stack.method_57826(class_9334.field_49628);
    }

    public static void set(class_1799 stack, class_2487 tag) {
        if (tag == null || tag.method_33133()) {
            stack.method_57381(class_9334.field_49628);
        } else {
            stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
        }
    }

    /**
     * The consumer edits the tag from get, and the result is always written back through set, so
     * an edit that empties it removes the component.
     */
    public static void update(class_1799 stack, Consumer<class_2487> change) {
        class_2487 tag = get(stack);
        change.accept(tag);
        set(stack, tag);
    }

    public static class_2487 section(class_1799 stack, String key) {
        return get(stack).method_10562(key);
    }

    /**
     * The section is written through update, so other keys already in the custom data stay as they
     * are.
     */
    public static void setSection(class_1799 stack, String key, class_2487 value) {
        update(stack, tag -> tag.method_10566(key, value));
    }
}
