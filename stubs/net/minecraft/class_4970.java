/** Stand-in for Minecraft's AbstractBlock (class_4970): block behaviour and settings, and the state base class. */
package net.minecraft;

import java.util.Map;

public abstract class class_4970 implements class_1935 {
    protected final class_2251 field_23155;

    protected class_4970(class_2251 settings) {
        this.field_23155 = settings;
    }

    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1077();
    }

    /**
     * This stub always returns the outline shape, while Minecraft returns an empty shape for
     * blocks built without collision, a setting these settings don't keep.
     */
    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return method_9530(state, world, pos, context);
    }

    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        return state;
    }

    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state;
    }

    protected void method_9606(class_2680 state, class_1937 world, class_2338 pos, class_1657 player) {
    }

    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_9062.field_47731;
    }

    protected void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
    }

    /** Removes the block entity when the block changes to another block. */
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (this instanceof class_2343 && !newState.method_27852(state.method_26204())) {
            world.method_8544(pos);
        }
    }

    protected class_2464 method_9604(class_2680 state) {
        return this == class_2246.field_10124 ? class_2464.field_11455 : class_2464.field_11458;
    }

    /** The loot table the block drops from: blocks/ and its id. */
    public final class_5321<class_52> method_26162() {
        class_2960 id = class_7923.field_41175.method_10221((class_2248) this);
        return class_5321.method_29179(class_7924.field_50079, class_2960.method_60655(id.method_12836(), "blocks/" + id.method_12832()));
    }

    /**
     * The settings a block is built from. The map colour, blast resistance, tool need, sounds and
     * post-process test serve maps, explosions, harvesting, sounds and lighting, which the stand-in
     * host has not, so only hardness and opacity are kept.
     */
    public static class class_2251 {
        float hardness;
        boolean opaque = true;

        public static class_2251 method_9637() {
            return new class_2251();
        }

        public class_2251 method_31710(class_3620 color) {
            return this;
        }

        public class_2251 method_9629(float hardness, float resistance) {
            this.hardness = hardness;
            return this;
        }

        public class_2251 method_9632(float strength) {
            return method_9629(strength, strength);
        }

        public class_2251 method_29292() {
            return this;
        }

        public class_2251 method_22488() {
            this.opaque = false;
            return this;
        }

        public class_2251 method_9626(class_2498 sounds) {
            return this;
        }

        public class_2251 method_26247(class_4973 predicate) {
            return this;
        }
    }

    /** A test on a state at a position. */
    @FunctionalInterface
    public interface class_4973 {
        boolean test(class_2680 state, class_1922 world, class_2338 pos);
    }

    /** The common part of block states: reads through to the block's behaviour. */
    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) {
            super(block, entries);
        }

        protected abstract class_2680 method_26233();

        public class_2248 method_26204() {
            return field_24739;
        }

        public boolean method_27852(class_2248 block) {
            return field_24739 == block;
        }

        public boolean method_26164(class_6862<class_2248> tag) {
            return field_24739.method_40142().method_40220(tag);
        }

        /**
         * Only the one air block counts as air here, while Minecraft also treats cave air and void
         * air as air.
         */
        public boolean method_26215() {
            return field_24739 == class_2246.field_10124;
        }

        public float method_26214(class_1922 world, class_2338 pos) {
            return field_24739.field_23155.hardness;
        }

        public boolean method_26216(class_1922 world, class_2338 pos) {
            return field_24739.field_23155.opaque && !method_26215();
        }

        public class_2464 method_26217() {
            return field_24739.method_9604(method_26233());
        }

        /**
         * This stub always returns no fluid, while Minecraft asks the block, so a fluid block or a
         * waterlogged block reports its fluid.
         */
        public class_3610 method_26227() {
            return class_3610.EMPTY;
        }

        public class_265 method_26218(class_1922 world, class_2338 pos) {
            return field_24739.method_9530(method_26233(), world, pos, class_3726.method_16194());
        }

        public class_265 method_26202(class_1922 world, class_2338 pos, class_3726 context) {
            return field_24739.method_9549(method_26233(), world, pos, context);
        }

        public class_2680 method_26191(class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
            return field_24739.method_9559(method_26233(), direction, neighborState, world, pos, neighborPos);
        }

        public class_9062 method_55780(class_1799 stack, class_1937 world, class_1657 player, class_1268 hand, class_3965 hit) {
            return field_24739.method_55765(stack, method_26233(), world, hit.method_17777(), player, hand, hit);
        }

        public void method_26182(class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
            field_24739.method_9615(method_26233(), world, pos, oldState, notify);
        }

        public void method_26196(class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
            field_24739.method_9536(method_26233(), world, pos, newState, moved);
        }
    }
}
