package mcjty.ariente.api;

/** A mob of another mod that regenerates and can be kept from it by an inhibiting weapon. */
public interface IInhibitable {

    void inhibitRegeneration(int ticks);
}
