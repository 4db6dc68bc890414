/*
 * Installs an extreme circuit into an ExtremeMachineTile when the item is used on one, through
 * onItemUseFirst. The side where field_9236 is false calls installExtremeCircuit, takes one item
 * unless the player's field_7477 ability flag is set, and sends a translated status message. Both
 * sides return the same method_29236 result, keyed on field_9236. The tooltip adds two fixed
 * translated lines.
 */
package mcjty.ariente.items;

import java.util.List;

import mcjty.ariente.blocks.ExtremeMachineTile;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_2561;
import net.minecraft.class_2586;

public class ExtremeCircuitItem extends class_1792 implements EarlyUseItem {

    public ExtremeCircuitItem() {
        super(new class_1792.class_1793().method_7889(64).method_7894(class_1814.field_8904));
    }

    @Override
    public class_1269 onItemUseFirst(class_1799 stack, class_1838 context) {
        class_1657 player = context.method_8036();
        // A missing player, or a failed method_7343 check on the clicked position and face, passes
        // with field_5811 and installs nothing.
        if (player == null || !player.method_7343(context.method_8037(), context.method_8038(), stack)) {
            return class_1269.field_5811;
        }

        class_2586 te = context.method_8045().method_8321(context.method_8037());
        // Any other block entity, or a machine that refuses the circuit, also falls through to
        // field_5811.
        if (te instanceof ExtremeMachineTile machine && machine.acceptsExtremeCircuit()) {
            if (!context.method_8045().field_9236) {
                // A false result means nothing was installed, so the stack is left alone and the
                // "already installed" message is shown.
                if (machine.installExtremeCircuit()) {
                    if (!player.method_31549().field_7477) {
                        stack.method_7934(1);
                    }
                    player.method_7353(class_2561.method_43471("message.ariente.extreme_circuit.installed"), true);
                } else {
                    player.method_7353(class_2561.method_43471("message.ariente.extreme_circuit.already_installed"),
                            true);
                }
            }
            return class_1269.method_29236(context.method_8045().field_9236);
        }

        return class_1269.field_5811;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 level, List<class_2561> tooltip, class_1836 flags) {
        tooltip.add(class_2561.method_43471("message.ariente.extreme_circuit.tooltip"));
        tooltip.add(class_2561.method_43471("message.ariente.extreme_circuit.recovery"));
    }
}
