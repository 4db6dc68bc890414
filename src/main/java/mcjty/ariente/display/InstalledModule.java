/*
 * One module placed on a display at a pixel offset, holding a one-item copy of its configured
 * stack, its size and its latest readings. On the side that samples, `refresh` asks the module
 * type for new data and bumps a version when it changes. On the receiving side, `receiveSnapshot`
 * drops versions it has already seen. Instances are immutable in stack and position:
 * `reconfigured` and `moved` build a new instance that keeps the same id and snapshot. An encoded
 * copy of the snapshot is cached until the next update.
 */
package mcjty.ariente.display;

import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_7225;

public class InstalledModule {
    /**
     * Random for a new module; kept by `reconfigured` and `moved`, and restored from the tag in
     * `load` when present.
     */
    private UUID id = UUID.randomUUID();
    private final class_1799 stack;
    private final DisplayModuleType.Size size;
    private final int x;
    private final int y;
    private int snapshotVersion;
    private class_2487 snapshot = new class_2487();
    /**
     * Starts at -1 so the first received version, 0 or above, is always accepted.
     */
    private int receivedSnapshotVersion = -1;
    /**
     * Lazily filled by `encodedSnapshot()` and cleared on every update so it never outlives the
     * snapshot it encodes.
     */
    private byte[] encodedSnapshot;

    public InstalledModule(class_1799 stack, int x, int y) {
        // Keeps a copy with a count of 1, so the caller's stack is not shared and stack sizes
        // never enter size or sampling.
        this.stack = stack.method_46651(1);
        // The size is fixed at construction from the stack's config, which is why a config change
        // needs `reconfigured` to build a new instance.
        this.size = ((DisplayModuleItem)this.stack.method_7909()).type().size(this.stack);
        this.x = x;
        this.y = y;
    }

    public UUID id() {
        return id;
    }

    /**
     * The received-version counter is not carried over and restarts at -1 in the new instance.
     */
    public InstalledModule reconfigured(class_1799 configuredStack) {
        InstalledModule result = new InstalledModule(configuredStack, x, y);
        result.id = id;
        result.snapshot = snapshot;
        result.snapshotVersion = snapshotVersion;
        result.encodedSnapshot = encodedSnapshot;
        return result;
    }

    public InstalledModule moved(int newX, int newY) {
        InstalledModule result = new InstalledModule(stack, newX, newY);
        result.id = id;
        result.snapshot = snapshot;
        result.snapshotVersion = snapshotVersion;
        result.encodedSnapshot = encodedSnapshot;
        return result;
    }

    public class_1799 stack() { return stack; }
    public DisplayModuleType type() { return ((DisplayModuleItem)stack.method_7909()).type(); }
    public DisplayModuleType.Size size() { return size; }
    public int x() { return x; }
    public int y() { return y; }
    public class_2487 snapshot() { return snapshot; }
    public boolean refresh(class_1937 level) {
        // The type receives the current snapshot as history, so rates and graphs build on the last
        // readings.
        class_2487 updated = type().sample(level, stack, snapshot);
        // Returns false when the readings are unchanged, so callers can skip sending an update.
        if (updated.equals(snapshot)) return false;
        updateSnapshot(updated);
        return true;
    }

    public void updateSnapshot(class_2487 snapshot) {
        this.snapshot = snapshot;
        snapshotVersion++;
        encodedSnapshot = null;
    }

    public int snapshotVersion() { return snapshotVersion; }
    public int receivedSnapshotVersion() { return receivedSnapshotVersion; }

    /** Applies a received snapshot only if its version is newer than the last one received. */
    public void receiveSnapshot(int version, class_2487 snapshot) {
        // With 5 received last, a repeat or older version 5 is ignored and version 6 is applied.
        // Applying also bumps the local version and drops the cached encoding.
        if (version > receivedSnapshotVersion) {
            receivedSnapshotVersion = version;
            updateSnapshot(snapshot);
        }
    }

    /** Copies the snapshot and its version from a previous instance of this module. */
    public void retainSnapshot(InstalledModule old) {
        snapshot = old.snapshot;
        snapshotVersion = old.snapshotVersion;
    }

    public byte[] encodedSnapshot() {
        // On a RuntimeException from encoding, the cache holds an encoded status message instead,
        // so readers still get a payload.
        if (encodedSnapshot == null) {
            try {
                encodedSnapshot = DisplayDataCodec.encode(snapshot);
            } catch (RuntimeException exception) {
                class_2487 replacement = new class_2487();
                replacement.method_10582("Status", "Display snapshot exceeds size limit");
                encodedSnapshot = DisplayDataCodec.encode(replacement);
            }
        }
        return encodedSnapshot;
    }
    public boolean contains(int localX, int localY) {
        // Bounds are half-open: a module at x 10 that is 128 wide covers local x 10 through 137.
        return localX >= x && localX < x + size().width() && localY >= y && localY < y + size().height();
    }

    public class_2487 save(boolean client, class_7225.class_7874 registryLookup) {
        class_2487 tag = new class_2487();
        tag.method_25927("Id", id); tag.method_10566("Item", this.stack.method_57358(registryLookup)); tag.method_10569("X", x); tag.method_10569("Y", y);
        // Clients get the readings through the display data packets, not the block update.
        if (!client) tag.method_10566("Data", snapshot);
        return tag;
    }

    public static InstalledModule load(class_2487 tag, class_7225.class_7874 registryLookup) {
        class_1799 stack = class_1799.method_57359(registryLookup, tag.method_10562("Item"));
        // Returns null for stacks that are not display modules, or for positions outside the
        // display, so callers must drop such entries.
        if (!(stack.method_7909() instanceof DisplayModuleItem) || tag.method_10550("X") < 0 || tag.method_10550("X") >= DisplayGeometry.PIXELS || tag.method_10550("Y") < 0 || tag.method_10550("Y") >= 636) return null;
        InstalledModule module = new InstalledModule(stack, tag.method_10550("X"), tag.method_10550("Y"));
        if (tag.method_25928("Id")) module.id = tag.method_25926("Id");
        // A missing "Data" tag, as in client saves, leaves an empty snapshot with version 0.
        module.snapshot = tag.method_10562("Data");
        return module;
    }
}
