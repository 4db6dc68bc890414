package mcjty.ariente.api;

import net.minecraft.class_2960;

/**
 * A storage block entity that a city fills with loot through ICityAI.fillLoot.
 */
public interface IStorageTile {

    /** Puts amount of the item into slot; a null item id asks for a random blueprint. */
    void setLoot(class_2960 itemId, int slot, boolean isBlueprint, int amount, int meta);
}
