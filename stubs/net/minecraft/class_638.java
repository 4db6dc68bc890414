/** Stand-in for Minecraft's ClientWorld (class_638): the client's copy of the level the player is in. */
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638(class_5321<class_1937> key) {
        super(key, true);
    }

    @Override
    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        class_310.method_1551().field_1713.method_3056(effect, x, y, z, vx, vy, vz);
    }

    @Override
    public class_1863 method_8433() {
        return class_310.method_1551().method_1562().method_2877();
    }

    /** Overworld-like: the nether's key gives the darkened effects. */
    public class_5294 method_28103() {
        return new class_5294(method_27983() == field_25180);
    }

    public Iterable<class_1297> method_18112() {
        return entityList();
    }
}
