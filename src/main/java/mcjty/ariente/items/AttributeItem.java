package mcjty.ariente.items;

import net.minecraft.class_1799;
import net.minecraft.class_9285;

/** An item whose attribute modifiers are computed from the stack; the game asks it for a held stack's modifiers. */
public interface AttributeItem {

    class_9285 getDefaultAttributeModifiers(class_1799 stack);
}
