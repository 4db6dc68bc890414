/** Stand-in for Minecraft's FeatureConfig (class_3037): the settings of a configured feature. */
package net.minecraft;

public interface class_3037 {
}
