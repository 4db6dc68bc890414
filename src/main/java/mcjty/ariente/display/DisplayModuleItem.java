/*
 * Item form of a display module, keeping its per-stack settings in a "Display" data section.
 * Sneak-using it on a block asks the module type to link that block and reports the result in the
 * action bar; sneak-using it in the air clears the links. Plain use opens the holo settings GUI,
 * first giving the stack a random ModuleId if it has none.
 */
package mcjty.ariente.display;

import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import mcjty.ariente.Ariente;
import mcjty.ariente.items.EarlyUseItem;
import mcjty.ariente.items.ItemData;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_7923;

public class DisplayModuleItem extends class_1792 implements EarlyUseItem {

    private final DisplayModuleType type;

    public DisplayModuleItem(DisplayModuleType type) {
        // Stacks of one keep each module's settings and ModuleId on its own stack.
        super(new class_1792.class_1793().method_7889(1));
        this.type = type;
    }

    public DisplayModuleType type() {
        return type;
    }

    /**
     * An empty stack yields a new, unattached compound, so reading it never fails.
     */
    public static class_2487 config(class_1799 stack) {
        if (stack.method_7960()) {
            return new class_2487();
        }
        return ItemData.section(stack, "Display");
    }

    /**
     * Read-modify-write: the edited compound is written back as the whole section.
     */
    public static void editConfig(class_1799 stack, Consumer<class_2487> change) {
        class_2487 config = config(stack);
        change.accept(config);
        ItemData.setSection(stack, "Display", config);
    }

    @Override
    public class_1269 onItemUseFirst(class_1799 stack, class_1838 context) {
        class_1657 player = context.method_8036();
        // Without a player there is nothing to link or open, so the use returns field_5811.
        if (player == null) {
            return class_1269.field_5811;
        }
        if (player.method_5715()) {
            // Linking runs only on the server, but both sides return field_5812 so the use ends
            // here.
            if (!context.method_8045().field_9236) {
                class_2338 pos = context.method_8037();
                if (type.canLink(context.method_8045(), pos, context.method_8038())) {
                    class_2487 link = new class_2487();
                    // Stores the dimension id, packed block position, side id and block registry
                    // id of the target.
                    link.method_10582("Dimension", context.method_8045().method_27983().method_29177().toString());
                    link.method_10544("Pos", pos.method_10063());
                    link.method_10569("Side", context.method_8038().method_10146());
                    link.method_10582("Block", class_7923.field_41175.method_10221(context.method_8045().method_8320(pos).method_26204()).toString());
                    // type.link returns the message shown; true sends it to the action bar.
                    player.method_7353(type.link(stack, link,
                            context.method_8045().method_8320(pos).method_26204().method_9518()), true);
                } else {
                    player.method_7353(class_2561.method_43470("This module cannot link to that block."), true);
                }
            }
            return class_1269.field_5812;
        }
        open(player, context.method_20287());
        return class_1269.field_5812;
    }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (!world.field_9236) {
            // Sneaking clears links; otherwise the settings GUI opens, on the server only.
            if (player.method_5715()) {
                type.clearLinks(stack);
                player.method_7353(class_2561.method_43470("Module link cleared."), true);
            } else {
                open(player, hand);
            }
        }
        return class_1271.method_29237(stack, world.field_9236);
    }

    private void open(class_1657 player, class_1268 hand) {
        if (!player.method_37908().field_9236) {
            class_1799 stack = player.method_5998(hand);
            // The id is created lazily, once per stack, so the settings GUI always has an id to
            // refer to.
            if (!ItemData.get(stack).method_25928("ModuleId")) {
                ItemData.update(stack, data -> data.method_25927("ModuleId", UUID.randomUUID()));
            }
            player.field_7512.method_7623();
            Ariente.guiHandler.openHoloGui(player, ModuleSettings.guiId(hand, false), 1.0D);
        }
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> lines, class_1836 type) {
        lines.add(class_2561.method_43470("Right click: configure | Aim at display: install").method_27692(class_124.field_1075));
        lines.add(class_2561.method_43470("Sneak + right click: link | In air: clear link").method_27692(class_124.field_1080));
        this.type.appendLinkTooltip(stack, lines);
    }
}
