/** Stand-in for Team Reborn Energy's EnergyStorage: a block's energy buffer, found per side through SIDED. */
package team.reborn.energy.api;

import net.fabricmc.fabric.api.lookup.v1.block.BlockApiLookup;
import net.minecraft.class_2350;

public interface EnergyStorage {
    BlockApiLookup<EnergyStorage, class_2350> SIDED = BlockApiLookup.get();

    long getAmount();

    long getCapacity();
}
