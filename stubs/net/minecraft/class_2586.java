/** Stand-in for Minecraft's BlockEntity (class_2586): data and behaviour attached to one block. */
package net.minecraft;

public abstract class class_2586 {
    protected class_1937 field_11863;
    protected final class_2338 field_11867;
    private final class_2591<?> type;
    private class_2680 cachedState;
    protected boolean field_11865;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = pos.method_10062();
        this.cachedState = state;
    }

    public class_2591<?> method_11017() {
        return type;
    }

    public class_1937 method_10997() {
        return field_11863;
    }

    public void method_31662(class_1937 world) {
        this.field_11863 = world;
    }

    public class_2338 method_11016() {
        return field_11867;
    }

    public class_2680 method_11010() {
        return cachedState;
    }

    public void method_31664(class_2680 state) {
        this.cachedState = state;
    }

    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
    }

    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
    }

    public final void method_58690(class_2487 nbt, class_7225.class_7874 registries) {
        method_11014(nbt, registries);
    }

    public final class_2487 method_38244(class_7225.class_7874 registries) {
        class_2487 nbt = new class_2487();
        method_11007(nbt, registries);
        return nbt;
    }

    public class_2487 method_16887(class_7225.class_7874 registries) {
        return new class_2487();
    }

    /**
     * Empty here, unlike Minecraft, where marking dirty asks the world to save the chunk that
     * holds this position.
     */
    public void method_5431() {
    }

    public boolean method_11015() {
        return field_11865;
    }

    public void method_11012() {
        field_11865 = true;
    }

    public void method_11013() {
        field_11865 = false;
    }

    protected void method_57567(class_9323.class_9324 builder) {
    }

    protected void method_57568(class_9473 components) {
    }

    /** The components a broken block's item carries. */
    public final class_9323 method_58693() {
        class_9323.class_9324 builder = class_9323.method_57827();
        method_57567(builder);
        return builder.method_57838();
    }

    /** Reads the components of the item the block was placed from. */
    public final void method_58683(class_1799 stack) {
        method_57568(stack::method_57824);
    }

    /** Read access to the components a block entity is given. */
    @FunctionalInterface
    public interface class_9473 {
        <T> T method_58694(class_9331<T> type);
    }
}
