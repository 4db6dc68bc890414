/**
 * Stand-in for Minecraft's RegistryOps (class_6903): codec ops that can reach the registries. The
 * stand-in host encodes with plain ops only, so none is ever made.
 */
package net.minecraft;

import com.mojang.serialization.DynamicOps;

public abstract class class_6903<T> implements DynamicOps<T> {
    public abstract class_7225.class_7874 registries();
}
