/*
 * Registers a test oil under OIL, a tank block and a TestTank type for that block, then exposes
 * every TestTank through Fabric's sided fluid and energy lookups. register() must run once before
 * any tank is made, because the constructor passes the static TYPE that register() sets. Each
 * lookup query builds new storage objects that read the public droplets and energy fields live.
 * Neither the fluid storage nor its view moves any fluid, so a caller sees only the resource,
 * amount and capacity.
 */
package mcjty.ariente.testmod;

import java.util.Iterator;
import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2378;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3611;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

import team.reborn.energy.api.EnergyStorage;

/**
 * Another mod's tank, as the display's fluid and energy modules meet it: one tank of oil (in
 * droplets, 81000 to the bucket) and an energy buffer, found through Fabric's lookups.
 */
public class TestTank extends class_2586 {
    public static class_3611 OIL;
    public static class_2248 BLOCK;
    private static class_2591<TestTank> TYPE;

    /**
     * Oil held, in droplets (81000 to a bucket). At zero the view reports a blank resource rather
     * than oil.
     */
    public long droplets;
    /**
     * The amount the energy storage reports. No method of this class changes it.
     */
    public long energy;

    public TestTank(class_2338 pos, class_2680 state) {
        // TYPE stays null until register() has run, so a tank made earlier would carry a null
        // type.
        super(TYPE, pos, state);
    }

    static void register() {
        OIL = class_2378.method_10230(class_7923.field_41173, class_2960.method_60654("testmaterials:oil"), new class_3611());
        BLOCK = class_2378.method_10230(class_7923.field_41175, class_2960.method_60654("testmaterials:tank"), new Block());
        // The builder gets TestTank::new and BLOCK, so both this type and the block's own factory
        // give a TestTank.
        TYPE = class_2591.class_2592.<TestTank>method_20528(TestTank::new, BLOCK).method_11034(null);
        // The side argument is ignored, so every face gives the same view. Each query wraps the
        // current droplets in a new Storage.
        FluidStorage.SIDED.registerForBlockEntities((tile, side) -> ((TestTank) tile).fluid(), TYPE);
        EnergyStorage.SIDED.registerForBlockEntities((tile, side) -> ((TestTank) tile).energy(), TYPE);
    }

    private Storage<FluidVariant> fluid() {
        StorageView<FluidVariant> tank = new StorageView<>() {
            @Override
            public FluidVariant getResource() {
                return droplets == 0 ? FluidVariant.blank() : FluidVariant.of(OIL);
            }

            @Override
            public long getAmount() {
                return droplets;
            }

            @Override
            public long getCapacity() {
                // Eight buckets: 8 × 81000 = 648000 droplets.
                return 8 * 81000;
            }

            @Override
            public long extract(FluidVariant resource, long maxAmount, TransactionContext transaction) {
                return 0;
            }
        };
        return new Storage<>() {
            @Override
            public long insert(FluidVariant resource, long maxAmount, TransactionContext transaction) {
                // Insertion and extraction always move 0, so transfers leave droplets as it is.
                return 0;
            }

            @Override
            public long extract(FluidVariant resource, long maxAmount, TransactionContext transaction) {
                return 0;
            }

            @Override
            public Iterator<StorageView<FluidVariant>> iterator() {
                // The storage has exactly one view, the single oil tank above.
                return List.of(tank).iterator();
            }
        };
    }

    private EnergyStorage energy() {
        return new EnergyStorage() {
            @Override
            public long getAmount() {
                return energy;
            }

            @Override
            public long getCapacity() {
                // A fixed capacity, whatever the value of energy.
                return 100000;
            }
        };
    }

    private static class Block extends class_2248 implements class_2343 {
        Block() {
            super(class_4970.class_2251.method_9637());
        }

        @Override
        public class_2586 method_10123(class_2338 pos, class_2680 state) {
            return new TestTank(pos, state);
        }
    }
}
