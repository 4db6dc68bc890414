/*
 * Turns the item into a FluxShipEntity and shows its stored charge. The charge is an int under
 * FluxShipEnergy.CHARGE_TAG in the stack's custom data, read through ItemData and copied into the
 * new ship. method_7884 builds the ship on the block next to the clicked face, turns it to the
 * player's yaw and checks for room. Only after that, on the side where field_9236 is false, does
 * it spawn the ship and take one item, unless the player's field_7477 ability flag is set.
 */
package mcjty.ariente.items;

import java.util.List;

import mcjty.ariente.entities.fluxship.FluxShipEnergy;
import mcjty.ariente.entities.fluxship.FluxShipEntity;
import mcjty.lib.builder.TooltipBuilder;
import mcjty.lib.tooltips.ITooltipSettings;
import mcjty.lib.varia.Tools;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3532;
import net.minecraft.class_9334;

public class FluxShipItem extends class_1792 implements ITooltipSettings {

    private final TooltipBuilder tooltipBuilder = new TooltipBuilder()
            .info(TooltipBuilder.header(),
                    TooltipBuilder.general("placement"),
                    TooltipBuilder.general("charging"));

    public FluxShipItem() {
        super(new class_1792.class_1793().method_7889(1));
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 worldIn, List<class_2561> tooltip, class_1836 flagIn) {
        super.method_7851(stack, worldIn, tooltip, flagIn);
        tooltipBuilder.makeTooltip(Tools.getId(this), stack, tooltip, flagIn);
        // The percentage is rounded to the nearest whole number: with a capacity of 1000, a charge
        // of 333 shows 33.
        int charge = getCharge(stack);
        tooltip.add(class_2561.method_43469("message.ariente.ship_charge", Math.round(100.0f * charge / FluxShipEnergy.CAPACITY)));
    }

    /**
     * A stack without custom data reads as 0, and a stored value outside 0 to CAPACITY is clamped
     * into that range by method_15340.
     */
    public static int getCharge(class_1799 stack) {
        return ItemData.has(stack)
                ? class_3532.method_15340(ItemData.get(stack).method_10550(FluxShipEnergy.CHARGE_TAG), 0,
                        FluxShipEnergy.CAPACITY)
                : 0;
    }

    @Override
    public class_1269 method_7884(class_1838 ctx) {
        class_1937 world = ctx.method_8045();
        class_2338 placepos = ctx.method_8037();
        class_1657 player = ctx.method_8036();
        // Placement needs a player, because the permission check, the yaw and the messages all
        // come from it.
        if (player == null) {
            return class_1269.field_5814;
        } else {
            // The target is the block touching the clicked face, not the clicked block itself.
            class_2338 targetpos = placepos.method_10093(ctx.method_8038());
            if (!player.method_7343(targetpos, ctx.method_8038(), ctx.method_8041())) {
                player.method_7353(class_2561.method_43471("message.ariente.flux_ship.placement_failed"), true);
                return class_1269.field_5814;
            } else {
                class_1799 itemstack = ctx.method_8041();
                FluxShipEntity ship = FluxShipEntity.create(world, targetpos.method_10263() + 0.5,
                        targetpos.method_10264() + 0.0625, targetpos.method_10260() + 0.5);
                ship.method_36456(player.method_36454());
                ship.setCharge(getCharge(itemstack));
                // The space check runs before anything is spawned, so a blocked spot fails with a
                // message on both sides and the stack is kept.
                if (!world.method_8587(ship, ship.method_5829())) {
                    player.method_7353(class_2561.method_43471("message.ariente.flux_ship.no_space"), true);
                    return class_1269.field_5814;
                }

                if (!world.field_9236) {
                    if (itemstack.method_57826(class_9334.field_49631)) {
                        ship.method_5665(itemstack.method_7964());
                    }

                    // If the world refuses the entity, the method returns before the item is
                    // taken, so the stack keeps its item.
                    if (!world.method_8649(ship)) {
                        player.method_7353(class_2561.method_43471("message.ariente.flux_ship.placement_failed"), true);
                        return class_1269.field_5814;
                    }

                    if (!player.method_31549().field_7477) {
                        itemstack.method_7934(1);
                    }
                }

                return class_1269.method_29236(world.field_9236);
            }
        }
    }
}
