/** Stand-in for Minecraft's WorldAccess (class_1936): a world that blocks can be read from and written to. */
package net.minecraft;

public interface class_1936 extends class_1920 {
    boolean method_8652(class_2338 pos, class_2680 state, int flags);
}
