/** Stand-in for Minecraft's GameOptions (class_315): the client's key bindings. */
package net.minecraft;

public class class_315 {
    public final class_304 field_1886 = new class_304("key.attack");
}
