/** Stand-in for Minecraft's MobEntity (class_1308): a living entity with the target its AI fights. */
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    private class_1309 target;

    protected class_1308(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public class_1309 method_5968() {
        return target;
    }
}
