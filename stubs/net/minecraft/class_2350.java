/** Stand-in for Minecraft's Direction (class_2350): the six block faces. */
package net.minecraft;

import java.util.Iterator;
import java.util.List;

public enum class_2350 {
    field_11033(0, 1, -1, class_2351.field_11052, 0, -1, 0),
    field_11036(1, 0, -1, class_2351.field_11052, 0, 1, 0),
    field_11043(2, 3, 2, class_2351.field_11051, 0, 0, -1),
    field_11035(3, 2, 0, class_2351.field_11051, 0, 0, 1),
    field_11039(4, 5, 1, class_2351.field_11048, -1, 0, 0),
    field_11034(5, 4, 3, class_2351.field_11048, 1, 0, 0);

    private static final class_2350[] BY_HORIZONTAL = {field_11035, field_11039, field_11043, field_11034};

    private final int id;
    private final int opposite;
    private final int horizontal;
    private final class_2351 axis;
    private final class_2382 vector;

    class_2350(int id, int opposite, int horizontal, class_2351 axis, int x, int y, int z) {
        this.id = id;
        this.opposite = opposite;
        this.horizontal = horizontal;
        this.axis = axis;
        this.vector = new class_2382(x, y, z);
    }

    public String method_10151() {
        return switch (this) {
            case field_11033 -> "down";
            case field_11036 -> "up";
            case field_11043 -> "north";
            case field_11035 -> "south";
            case field_11039 -> "west";
            case field_11034 -> "east";
        };
    }

    public static class_2350 method_10143(int id) {
        return values()[Math.floorMod(id, 6)];
    }

    /** Horizontal index: south 0, west 1, north 2, east 3. */
    public static class_2350 method_10139(int index) {
        return BY_HORIZONTAL[Math.floorMod(index, 4)];
    }

    public static class_2350 method_10147(float x, float y, float z) {
        class_2350 best = field_11043;
        float max = Float.MIN_VALUE;
        for (class_2350 direction : values()) {
            float dot = x * direction.method_10148() + y * direction.method_10164() + z * direction.method_10165();
            if (dot > max) {
                max = dot;
                best = direction;
            }
        }
        return best;
    }

    public float method_10144() {
        return (horizontal & 3) * 90;
    }

    public int method_10146() {
        return id;
    }

    public int method_10148() {
        return vector.method_10263();
    }

    public int method_10164() {
        return vector.method_10264();
    }

    public int method_10165() {
        return vector.method_10260();
    }

    public class_2382 method_10163() {
        return vector;
    }

    public class_2350 method_10153() {
        return values()[opposite];
    }

    public class_2350 method_10170() {
        return switch (this) {
            case field_11043 -> field_11034;
            case field_11034 -> field_11035;
            case field_11035 -> field_11039;
            case field_11039 -> field_11043;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    public class_2350 method_10160() {
        return method_10170().method_10153();
    }

    public class_2351 method_10166() {
        return axis;
    }

    public class_2352 method_10171() {
        return vector.method_10263() + vector.method_10264() + vector.method_10260() > 0 ? class_2352.field_11056 : class_2352.field_11060;
    }

    public enum class_2351 {
        field_11048, field_11052, field_11051;

        public String method_10176() {
            return this == field_11048 ? "x" : this == field_11052 ? "y" : "z";
        }

        public boolean method_10179() {
            return this != field_11052;
        }
    }

    public enum class_2352 {
        field_11056(1), field_11060(-1);

        private final int offset;

        class_2352(int offset) {
            this.offset = offset;
        }

        public int method_10181() {
            return offset;
        }
    }

    public enum class_2353 implements Iterable<class_2350> {
        /**
         * Only the horizontal set exists here, unlike Minecraft, which also has a vertical one.
         */
        field_11062(List.of(class_2350.field_11043, class_2350.field_11034, class_2350.field_11035, class_2350.field_11039));

        private final List<class_2350> list;

        class_2353(List<class_2350> list) {
            this.list = list;
        }

        @Override
        public Iterator<class_2350> iterator() {
            return list.iterator();
        }
    }
}
