package mcjty.ariente.display.client;

import java.util.HashMap;
import java.util.Map;

import mcjty.ariente.display.DisplayBaseTile;
import mcjty.ariente.display.DisplayDataAssembly;
import mcjty.ariente.display.DisplayDataCodec;
import mcjty.ariente.display.PacketDisplayData;
import mcjty.ariente.display.PacketRequestDisplayData;
import mcjty.lib.network.ClientNetworking;

import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_638;

/** Client-side assembly of display data bodies sent in chunks, and periodic requests for missing readings. Staged bodies are bounded in count and size and expire. */
public class DisplayDataReceiver {

    private static final int MAX_PENDING_BYTES = 8 * 1024 * 1024;
    private static final Map<Key, DisplayDataAssembly> PENDING = new HashMap<>();
    private static class_638 currentLevel;

    /**
     * The layout version is part of the key, so chunks from an old layout never merge with a new
     * one.
     */
    private record Key(class_2338 pos, long layout, int index) {
    }

    /** Staged data belongs to the current level instance and is dropped when it changes. */
    private static void checkLevel() {
        class_638 level = class_310.method_1551().field_1687;
        if (currentLevel != level) {
            PENDING.clear();
            currentLevel = level;
        }
    }

    public static void receive(PacketDisplayData packet) {
        checkLevel();
        // Dropped unless the console is loaded, has the same layout, the index exists, and the
        // version is newer than the one already applied.
        if (currentLevel == null || !currentLevel.method_22340(packet.pos()) || !(currentLevel.method_8321(packet.pos()) instanceof DisplayBaseTile base)
                || base.layoutVersion() != packet.layoutVersion() || packet.index() >= base.modules().size()
                || packet.snapshotVersion() <= base.modules().get(packet.index()).receivedSnapshotVersion()) {
            return;
        }
        Key key = new Key(packet.pos(), packet.layoutVersion(), packet.index());
        DisplayDataAssembly assembly = PENDING.get(key);
        if (assembly == null || packet.snapshotVersion() > assembly.version()) {
            // Replace only after an opening frame arrives: a stale latecomer cannot delete the newer body being assembled.
            if (packet.offset() != 0) {
                return;
            }
            PENDING.remove(key);
            // Counted after removing the body being replaced, so it does not use up the budget.
            int usedBytes = PENDING.values().stream().mapToInt(DisplayDataAssembly::size).sum();
            // At most 128 staged bodies and 8 MiB in total. A packet over either limit is dropped.
            if (PENDING.size() >= 128 || usedBytes + packet.totalBytes() > MAX_PENDING_BYTES) {
                return;
            }
            // Stamped with the level time so tick() can expire it.
            assembly = new DisplayDataAssembly(packet, currentLevel.method_8510());
            PENDING.put(key, assembly);
        }
        byte[] complete = assembly.accept(packet);
        if (complete != null) {
            // Removed before decoding, so a failing body is not left staged.
            PENDING.remove(key);
            try {
                base.applyReadings(packet.layoutVersion(), packet.index(), packet.snapshotVersion(),
                        DisplayDataCodec.decode(complete));
            } catch (RuntimeException ignored) {
                // An undecodable body is dropped instead of crashing the client.
            }
        }
    }

    public static void tick() {
        checkLevel();
        class_310 mc = class_310.method_1551();
        if (currentLevel == null || mc.field_1724 == null) {
            return;
        }
        // Drop staged bodies that expired or whose console is gone or has a different layout.
        PENDING.entrySet().removeIf(entry -> entry.getValue().expired(currentLevel.method_8510())
                || !currentLevel.method_22340(entry.getKey().pos())
                || !(currentLevel.method_8321(entry.getKey().pos()) instanceof DisplayBaseTile base)
                || base.layoutVersion() != entry.getKey().layout());
        int requests = 0;
        for (DisplayBaseTile base : DisplayBaseTile.LOADED) {
            if (base.method_11015() || base.method_10997() != currentLevel) {
                continue;
            }
            // Zero means this console needs nothing.
            int missing = base.requestReadings(mc.field_1724);
            if (missing != 0) {
                // At most four consoles send a request per tick.
                ClientNetworking.sendToServer(new PacketRequestDisplayData(base.method_11016(), base.layoutVersion(), missing));
                // Further consoles wait for later ticks. The order of LOADED decides which ones go
                // first.
                if (++requests == 4) {
                    break;
                }
            }
        }
    }
}
