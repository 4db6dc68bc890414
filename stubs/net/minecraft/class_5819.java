/** Stand-in for Minecraft's Random (class_5819): a seeded random source. */
package net.minecraft;

public interface class_5819 {
    int method_43048(int bound);

    int method_43054();

    long method_43055();

    boolean method_43056();

    float method_43057();

    double method_43058();

    double method_43059();

    void method_43052(long seed);

    static class_5819 method_43047() {
        return method_43049(System.nanoTime());
    }

    static class_5819 method_43049(long seed) {
        java.util.Random random = new java.util.Random(seed);
        return new class_5819() {
            public int method_43048(int bound) {
                return random.nextInt(bound);
            }

            public int method_43054() {
                return random.nextInt();
            }

            public long method_43055() {
                return random.nextLong();
            }

            public boolean method_43056() {
                return random.nextBoolean();
            }

            public float method_43057() {
                return random.nextFloat();
            }

            public double method_43058() {
                return random.nextDouble();
            }

            public double method_43059() {
                return random.nextGaussian();
            }

            public void method_43052(long seed) {
                random.setSeed(seed);
            }
        };
    }
}
