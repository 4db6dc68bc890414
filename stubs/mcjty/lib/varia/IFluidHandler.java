/** Stand-in for McJtyLib's IFluidHandler: numbered tanks with their fluid and capacity in millibuckets. */
package mcjty.lib.varia;

public interface IFluidHandler {
    int getTanks();

    FluidStack getFluidInTank(int tank);

    int getTankCapacity(int tank);
}
