/** Stand-in for Minecraft's SoundInstance (class_1113): a sound to be played, with its place, volume and pitch. */
package net.minecraft;

public interface class_1113 {
    /** Whether the sound is heard whatever the volume of its category. */
    boolean method_4785();

    /** Stand-in for Minecraft's SoundInstance.AttenuationType: how the sound fades with distance. */
    enum class_1114 {
        field_5478, field_5476
    }
}
