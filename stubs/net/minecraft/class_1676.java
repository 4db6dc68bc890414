/** Stand-in for Minecraft's ProjectileEntity (class_1676): a thrown or shot entity. */
package net.minecraft;

public abstract class class_1676 extends class_1297 {
    protected class_1676(class_1299<?> type, class_1937 world) {
        super(type, world);
    }
}
