/** Stand-in for McJtyLib's FluidStack: an amount in millibuckets of one fluid, saved by the fluid's id. */
package mcjty.lib.varia;

import net.minecraft.class_2487;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3611;
import net.minecraft.class_7225;
import net.minecraft.class_7923;

public record FluidStack(class_3611 fluid, int amount) {
    public static final FluidStack EMPTY = new FluidStack(null, 0);

    public boolean isEmpty() {
        return fluid == null || amount <= 0;
    }

    public int getAmount() {
        return amount;
    }

    /** The name of the fluid's block, as Fabric's fluid variants name it. */
    public class_2561 getDisplayName() {
        class_2960 id = class_7923.field_41173.method_10221(fluid);
        return class_2561.method_43471("block." + id.method_12836() + "." + id.method_12832());
    }

    public FluidStack copy() {
        return new FluidStack(fluid, amount);
    }

    public boolean isFluidEqual(FluidStack other) {
        return fluid == other.fluid;
    }

    /** An empty stack saves as an empty compound. */
    public class_2520 saveOptional(class_7225.class_7874 provider) {
        class_2487 tag = new class_2487();
        if (!isEmpty()) {
            tag.method_10582("id", class_7923.field_41173.method_10221(fluid).toString());
            tag.method_10569("amount", amount);
        }
        return tag;
    }

    /** A missing or unknown fluid reads as EMPTY. */
    public static FluidStack parseOptional(class_7225.class_7874 provider, class_2487 tag) {
        class_2960 id = class_2960.method_12829(tag.method_10558("id"));
        class_3611 fluid = id == null ? null : class_7923.field_41173.method_10223(id);
        return fluid == null ? EMPTY : new FluidStack(fluid, tag.method_10550("amount"));
    }
}
