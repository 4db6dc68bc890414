package mcjty.ariente.items.modules;

import net.minecraft.class_1792;

/**
 * A module that fits into power armor. The recycler takes any module apart into a circuit, silver
 * and silicon.
 */
public class ArmorModuleItem extends class_1792 {

    public ArmorModuleItem(class_1792.class_1793 settings) {
        super(settings);
    }
}
