/** Stand-in for Minecraft's Vec3i (class_2382): an integer vector. */
package net.minecraft;

public class class_2382 {
    private int x;
    private int y;
    private int z;

    public class_2382(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Only BlockPos.Mutable moves a vector in place. */
    protected void move(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int method_10263() {
        return x;
    }

    public int method_10264() {
        return y;
    }

    public int method_10260() {
        return z;
    }

    public double method_10268(double x, double y, double z) {
        double dx = this.x + 0.5 - x;
        double dy = this.y + 0.5 - y;
        double dz = this.z + 0.5 - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_19770(class_2374 pos) {
        return method_10268(pos.method_10216(), pos.method_10214(), pos.method_10215());
    }

    public String method_23854() {
        return x + ", " + y + ", " + z;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2382 v && x == v.method_10263() && y == v.method_10264() && z == v.method_10260();
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        // Prints (1, 2, 3) as "[1, 2, 3]", unlike Minecraft's Vec3i, whose toString names each
        // field.
        return "[" + x + ", " + y + ", " + z + "]";
    }
}
