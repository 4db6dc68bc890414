/** Stand-in for Minecraft's PersistentState (class_18): data a level keeps beside its chunks. */
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Supplier;

public abstract class class_18 {
    public abstract class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries);

    /** Asks for the state to be written with the level's next save; the stand-in host writes no saves. */
    public void method_80() {
    }

    /** How a state of one kind is made new (or read back from a save, which the stand-in host never writes). */
    public static class class_8645<T extends class_18> {
        final Supplier<T> constructor;

        public class_8645(Supplier<T> constructor, BiFunction<class_2487, class_7225.class_7874, T> deserializer, class_4284 dataFixType) {
            this.constructor = constructor;
        }
    }
}
