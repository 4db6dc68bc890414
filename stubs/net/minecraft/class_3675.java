/** Stand-in for Minecraft's InputUtil (class_3675): keys of the keyboard and the mouse. */
package net.minecraft;

public final class class_3675 {
    /** Stand-in for Minecraft's InputUtil.Key: one key of a device, by its code. */
    public record class_306(class_307 type, int code) {
        /** The key's name: the printable ones as they are written, the others by device and code. */
        public class_2561 method_27445() {
            return code > 32 && code < 127 && type == class_307.field_1668
                    ? class_2561.method_43470(String.valueOf((char) code))
                    : class_2561.method_43471("key." + type.name() + "." + code);
        }
    }

    /** Stand-in for Minecraft's InputUtil.Type: the keyboard or the mouse. */
    public enum class_307 {
        field_1668, field_1672;

        public class_306 method_1447(int code) {
            return new class_306(this, code);
        }
    }
}
