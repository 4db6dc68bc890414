/** Stand-in for Minecraft's DataTracker (class_2945): the synced data of an entity; the mod's entities track none. */
package net.minecraft;

public class class_2945 {
    /** Stand-in for Minecraft's DataTracker.Builder: what an entity declares in initDataTracker. */
    public static class class_9222 {
    }
}
