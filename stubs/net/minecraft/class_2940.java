/** Stand-in for Minecraft's TrackedData (class_2940): one synced value of an entity, by id. */
package net.minecraft;

public record class_2940<T>(int id) {
}
