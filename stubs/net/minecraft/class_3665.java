/** Stand-in for Minecraft's ModelBakeSettings (class_3665): how a model is turned when baked; unturned by default. */
package net.minecraft;

import org.joml.Matrix4f;

public interface class_3665 {
    default class_4590 method_3509() {
        return new class_4590(new Matrix4f());
    }
}
