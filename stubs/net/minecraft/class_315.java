/** Stand-in for Minecraft's GameOptions (class_315): the client's key bindings and video settings. */
package net.minecraft;

public class class_315 {
    public final class_304 field_1886 = new class_304("key.attack");
    public final class_304 field_1904 = new class_304("key.use");

    /** The default render distance, 12 chunks. */
    public int method_38521() {
        return 12;
    }

    public class_4063 method_1632() {
        return class_4063.field_18164;
    }
}
