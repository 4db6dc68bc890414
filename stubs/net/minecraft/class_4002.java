/** Stand-in for Minecraft's SpriteProvider (class_4002): the sprites of a particle type. */
package net.minecraft;

public interface class_4002 {
    class_1058 method_18138(class_5819 random);
}
