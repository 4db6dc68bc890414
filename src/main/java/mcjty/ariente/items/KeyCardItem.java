package mcjty.ariente.items;

import java.util.HashSet;
import java.util.Set;

import mcjty.ariente.security.IKeyCardSlot;
import mcjty.ariente.setup.Registration;

import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2499;

/**
 * A key card: carries a set of key ids (security tags) in its data. Used on a block that takes
 * key cards, it hands itself to that block before the block's own use can open a GUI.
 */
public class KeyCardItem extends class_1792 implements EarlyUseItem {

    private static final String SECURITY = "security";

    public KeyCardItem() {
        super(Registration.createStandardProperties().method_7889(1));
    }

    public static Set<String> getSecurityTags(class_1799 stack) {
        class_2499 list = ItemData.get(stack).method_10554(SECURITY, 8);
        Set<String> tags = new HashSet<>();
        for (int i = 0; i < list.size(); i++) {
            tags.add(list.method_10608(i));
        }
        return tags;
    }

    @Override
    public class_1269 onItemUseFirst(class_1799 stack, class_1838 context) {
        if (context.method_8045().method_8321(context.method_8037()) instanceof IKeyCardSlot slot) {
            slot.acceptKeyCard(stack);
            return class_1269.method_29236(context.method_8045().field_9236);
        }
        return class_1269.field_5811;
    }
}
