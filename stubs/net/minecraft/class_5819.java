/** Stand-in for Minecraft's Random (class_5819): a seeded random source. */
package net.minecraft;

public interface class_5819 {
    int method_43048(int bound);

    double method_43058();

    void method_43052(long seed);

    /**
     * This stub seeds from System.nanoTime alone, unlike Minecraft, which mixes it with a changing
     * seed uniquifier.
     */
    static class_5819 method_43047() {
        return method_43049(System.nanoTime());
    }

    static class_5819 method_43049(long seed) {
        java.util.Random random = new java.util.Random(seed);
        return new class_5819() {
            public int method_43048(int bound) {
                return random.nextInt(bound);
            }

            public double method_43058() {
                return random.nextDouble();
            }

            public void method_43052(long seed) {
                random.setSeed(seed);
            }
        };
    }
}
