/** Stand-in for McJtyLib's IEnergyStorage: the energy a buffer holds and can hold. */
package mcjty.lib.varia;

public interface IEnergyStorage {
    int getEnergyStored();

    int getMaxEnergyStored();
}
