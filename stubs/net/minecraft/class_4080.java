/** Stand-in for Minecraft's SinglePreparationResourceReloader (class_4080): prepares from the resources, then applies the result. */
package net.minecraft;

public abstract class class_4080<T> implements class_3302 {
    protected abstract T method_18789(class_3300 manager, class_3695 profiler);

    protected abstract void method_18788(T prepared, class_3300 manager, class_3695 profiler);

    @Override
    public void reload(class_3300 manager) {
        method_18788(method_18789(manager, null), manager, null);
    }
}
