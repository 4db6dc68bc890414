/** Stand-in for Minecraft's FeatureSet (class_7699): the feature flags a generator needs; the stand-in has none. */
package net.minecraft;

public final class class_7699 {
}
