/** Stand-in for Minecraft's Bootstrap (class_2966): fills the built-in registries before mods load. */
package net.minecraft;

public final class class_2966 {
    private static boolean initialized;

    public static void method_12851() {
        if (initialized) {
            return;
        }
        initialized = true;
        // This stub only loads these classes, while Minecraft's bootstrap also freezes the
        // registries.
        for (Class<?> type : new Class<?>[]{class_2246.class, class_1802.class, class_3031.class, class_9334.class, class_3861.class, class_1294.class, class_1893.class, class_8111.class}) {
            try {
                Class.forName(type.getName(), true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
