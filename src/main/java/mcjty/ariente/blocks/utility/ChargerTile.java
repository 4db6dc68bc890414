/*
 * Charges a docked flux ship from network power. On each server tick it reads the available power,
 * syncs the block's WORKING property with it, takes the first docked ship in a box around the
 * block, and moves charge into it while consuming matching power. getUsingPower reports what the
 * last tick consumed.
 */
package mcjty.ariente.blocks.utility;

import mcjty.ariente.blocks.BlockProperties;
import mcjty.ariente.blocks.ExtremeMachineTile;
import mcjty.ariente.compat.ArienteTOPDriver;
import mcjty.ariente.entities.fluxship.FluxShipEntity;
import mcjty.ariente.power.IPowerReceiver;
import mcjty.ariente.power.IPowerUser;
import mcjty.ariente.power.PowerReceiverSupport;
import mcjty.ariente.setup.Registration;
import mcjty.lib.blocks.BaseBlock;
import mcjty.lib.blocks.RotationType;
import mcjty.lib.builder.BlockBuilder;
import mcjty.lib.builder.TooltipBuilder;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2680;
import net.minecraft.class_2689;

public class ChargerTile extends ExtremeMachineTile implements IPowerReceiver, IPowerUser {

    /**
     * Cleared at the start of every tick, so it stays 0 unless that tick actually charged a ship.
     */
    private long usingPower;

    public ChargerTile(class_2338 pos, class_2680 state) {
        super(Registration.CHARGER_TILE.get(), pos, state);
    }

    public static BaseBlock createBlock() {
        return new BaseBlock(new BlockBuilder()
                .info(TooltipBuilder.key("message.ariente.shiftmessage"))
                .infoShift(TooltipBuilder.header())
                .topDriver(ArienteTOPDriver.DRIVER)
                .tileEntitySupplier(ChargerTile::new)) {
            {
                // New blocks start in the not-working state; the WORKING property must be
                // registered below before it can be set here.
                method_9590(method_9564().method_11657(BlockProperties.WORKING, false));
            }

            @Override
            public RotationType getRotationType() {
                return RotationType.NONE;
            }

            @Override
            protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
                super.method_9515(builder);
                builder.method_11667(BlockProperties.WORKING);
            }
        };
    }

    /**
     * Docked means within 0.8 of the block centre on both horizontal axes, resting between 0.01
     * below and 0.4 above the block's top (pos y + 1), and nearly still. For a block at y 64, a
     * ship at y 65.2 gives a distance of 0.2 and passes.
     */
    public boolean isDocked(FluxShipEntity shipEntity) {
        double distance = shipEntity.method_23318() - (field_11867.method_10264() + 1);
        return Math.abs(shipEntity.method_23317() - field_11867.method_10263() - .5) <= .8 &&
                Math.abs(shipEntity.method_23321() - field_11867.method_10260() - .5) <= .8 &&
                distance >= -.01 && distance <= 0.4 &&
                shipEntity.method_18798().method_1027() < 0.01;
    }

    public void tickServer() {
        usingPower = 0;
        long energy = PowerReceiverSupport.getPowerAvailable(field_11863, field_11867, true);
        boolean powered = energy > 0;
        if (method_11010().method_11654(BlockProperties.WORKING) != powered) {
            // Flag 2: send the change to clients
            field_11863.method_8652(field_11867, method_11010().method_11657(BlockProperties.WORKING, powered), 2);
        }
        // The state update above runs first so an unpowered charger still shows as not working.
        if (!powered) {
            return;
        }

        class_238 box = new class_238(field_11867).method_1009(1, 2, 1);
        FluxShipEntity shipEntity = field_11863.method_8390(FluxShipEntity.class, box, this::isDocked).stream().findFirst().orElse(null);
        if (shipEntity != null) {
            // With operationSpeed 2, a budget of 5000 and a ship at 1,199,500, this is min(10000,
            // min(2000, 500)) = 500. Charge can't pass 1,200,000, and a full ship gives power <=
            // 0.
            int power = (int) Math.min(Math.min(powerBudget(energy), 1200_000L) * operationSpeed(), Math.min(1000 * operationSpeed(), 1200_000 - shipEntity.getCharge()));
            // Rounds power / speed up, so (501 + 1) / 2 = 251 units are costed, not 250.
            long powerToConsume = powerCost((power + operationSpeed() - 1) / operationSpeed());
            // The ship gains charge only if the consumption succeeds; otherwise usingPower stays
            // 0.
            if (power > 0 && PowerReceiverSupport.consumePower(field_11863, field_11867, powerToConsume, true)) {
                shipEntity.setCharge(shipEntity.getCharge() + power);
                usingPower = powerToConsume;
            }
        }
    }

    @Override
    public long getUsingPower() {
        return usingPower;
    }
}
