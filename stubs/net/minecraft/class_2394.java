/** Stand-in for Minecraft's ParticleEffect (class_2394): what a world asks to spawn. */
package net.minecraft;

public interface class_2394 {
    class_2396<?> method_10295();
}
