package mcjty.ariente.blocks.utility;

import javax.annotation.Nullable;

/**
 * A block entity that a key or an area lock can lock.
 */
public interface ILockTarget {

    boolean isLocked();

    void setLocked(boolean locked);

    /** Whether a controller carrying keyId (null for none) may lock and unlock this target. */
    boolean canBeControlledBy(@Nullable String keyId);
}
