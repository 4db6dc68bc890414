/** Stand-in for Minecraft's ShaderProgram (class_5944): a shader with the uniforms the mod sets. */
package net.minecraft;

public class class_5944 {
    public final class_284 field_29475 = new class_284();
    public final class_284 field_29476 = new class_284();
    public final class_284 field_29482 = new class_284();
}
