package mcjty.ariente.sounds;

/** A block entity that keeps a ForcefieldSound playing while it is there. */
public interface ISoundProducer {
}
