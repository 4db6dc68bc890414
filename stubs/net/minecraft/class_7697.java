/** Stand-in for Minecraft's FeatureManager (class_7697): the known feature flags. */
package net.minecraft;

public final class class_7697 {
    public class_7699 method_45383() {
        return new class_7699();
    }
}
