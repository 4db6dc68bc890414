/** Stand-in for Minecraft's ServerPlayerInteractionManager (class_3225): a player's right clicks on and breaking of blocks. */
package net.minecraft;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;

public class class_3225 {
    private final class_3222 player;

    public class_3225(class_3222 player) {
        this.player = player;
    }

    /** The use callback, then the block with the item (the mod's blocks take their use there), then the item. */
    public class_1269 method_14262(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit) {
        class_1269 callback = UseBlockCallback.EVENT.invoker().interact(player, world, hand, hit);
        if (callback != class_1269.field_5811) {
            return callback;
        }
        class_2338 pos = hit.method_17777();
        class_2680 state = world.method_8320(pos);
        boolean bypass = player.method_5715() && !(player.method_6047().method_7960() && player.method_6079().method_7960());
        if (!bypass) {
            class_9062 withItem = state.method_55780(stack, world, player, hand, hit);
            if (withItem.method_55644()) {
                return class_1269.field_5812;
            }
        }
        if (!stack.method_7960()) {
            return stack.method_7981(new class_1838(world, player, hand, stack, hit));
        }
        return class_1269.field_5811;
    }

    /** A right click that hits no block: the use-item callback, then the item; the stack it gives back goes into the hand. */
    public class_1269 method_14256(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand) {
        class_1271<class_1799> result = UseItemCallback.EVENT.invoker().interact(player, world, hand);
        if (result.result() == class_1269.field_5811) {
            if (stack.method_7960() || player.method_7357().method_7904(stack.method_7909())) {
                return class_1269.field_5811;
            }
            result = stack.method_7909().method_7836(world, player, hand);
        }
        if (result.value() != stack && result.value() != null) {
            player.method_6122(hand, result.value());
        }
        return result.result();
    }

    /** Breaks the block, dropping what it drops unless the player is in creative mode. */
    public boolean method_14266(class_2338 pos) {
        class_3218 world = player.method_51469();
        class_2680 state = world.method_8320(pos);
        if (state.method_26215()) {
            return false;
        }
        class_2586 blockEntity = world.method_8321(pos);
        state.method_26204().method_9576(world, pos, state, player);
        boolean removed = world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        if (removed && !player.method_7337()) {
            class_2248.method_9511(state, world, pos, blockEntity, player, player.method_6047());
        }
        return removed;
    }
}
