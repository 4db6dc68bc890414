/** Stand-in for Minecraft's BlockView (class_1922): read access to blocks and block entities. */
package net.minecraft;

public interface class_1922 {
    class_2680 method_8320(class_2338 pos);

    class_2586 method_8321(class_2338 pos);

    /**
     * The first block whose outline the ray meets, walking the blocks along it in small steps and
     * testing each box of a block's outline exactly.
     */
    default class_3965 method_17742(class_3959 context) {
        class_243 start = context.start;
        class_243 delta = context.end.method_1020(start);
        double length = delta.method_1033();
        java.util.Set<class_2338> seen = new java.util.HashSet<>();
        for (double d = 0; d <= length + 0.05; d += 0.05) {
            class_2338 pos = class_2338.method_49638(start.method_1019(delta.method_1021(Math.min(d, length) / Math.max(length, 1e-9))));
            if (!seen.add(pos)) {
                continue;
            }
            class_2680 state = method_8320(pos);
            if (state.method_26215()) {
                continue;
            }
            double best = Double.MAX_VALUE;
            class_2350 side = null;
            // A collider ray passes blocks without collision, such as the flux beams.
            class_265 shape = context.shapeType == class_3959.class_3960.field_17558
                    ? state.method_26202(this, pos, class_3726.method_16194()) : state.method_26218(this, pos);
            for (class_238 box : shape.method_1090()) {
                double[] hit = box.method_989(pos.method_10263(), pos.method_10264(), pos.method_10260()).raycast(start, delta);
                if (hit != null && hit[0] < best) {
                    best = hit[0];
                    side = class_2350.method_10143((int) hit[1]);
                }
            }
            if (side != null) {
                return new class_3965(start.method_1019(delta.method_1021(best)), side, pos, false);
            }
        }
        class_243 end = context.end;
        return class_3965.method_17778(end, class_2350.method_10147((float) delta.field_1352, (float) delta.field_1351, (float) delta.field_1350), class_2338.method_49638(end));
    }

    /** The stand-in's levels span the overworld's height: y -64 to 319. */
    default int method_31605() {
        return 384;
    }

    default int method_31607() {
        return -64;
    }

    default class_3610 method_8316(class_2338 pos) {
        return method_8320(pos).method_26227();
    }
}
