/** Stand-in for Fabric API's FluidVariant: a fluid without an amount; the blank variant is no fluid. */
package net.fabricmc.fabric.api.transfer.v1.fluid;

import net.minecraft.class_3611;

public record FluidVariant(class_3611 fluid) {
    private static final FluidVariant BLANK = new FluidVariant(null);

    public static FluidVariant blank() {
        return BLANK;
    }

    public static FluidVariant of(class_3611 fluid) {
        return new FluidVariant(fluid);
    }

    public boolean isBlank() {
        return fluid == null;
    }
}
