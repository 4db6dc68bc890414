/*
 * Extends the wireless lock with a key id. A key card whose security tags include that id toggles
 * the locked state on the server, sends the change to clients and has AreaLocks apply it, with
 * this lock's ranges and key, to the targets around it. The id is stored in the same Info tag
 * where the parent keeps ranges and the locked flag.
 */
package mcjty.ariente.blocks.utility;

import mcjty.ariente.blocks.utility.wireless.WirelessLockTile;
import mcjty.ariente.items.KeyCardItem;
import mcjty.ariente.security.AreaLocks;
import mcjty.ariente.security.IKeyCardSlot;
import mcjty.ariente.setup.Registration;
import mcjty.lib.blocks.BaseBlock;
import mcjty.lib.builder.BlockBuilder;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_7225;

/**
 * Block entity of the lock: an area lock controller with a key. A key card carrying that key
 * toggles it, and AreaLocks locks or unlocks the targets in its range.
 */
public class LockTile extends WirelessLockTile implements IKeyCardSlot {

    /**
     * Null when the saved Info had no keyId entry.
     */
    private String keyId;

    public LockTile(class_2338 pos, class_2680 state) {
        super(Registration.LOCK_TILE.get(), pos, state);
    }

    public static BaseBlock createBlock() {
        return new BaseBlock(new BlockBuilder().tileEntitySupplier(LockTile::new));
    }

    public String getKeyId() {
        return keyId;
    }

    @Override
    public void acceptKeyCard(class_1799 stack) {
        // field_9236 is true on the client, so only the server toggles. Each matching card flips
        // the state, so two swipes bring the lock back to where it started.
        if (!field_11863.field_9236 && KeyCardItem.getSecurityTags(stack).contains(keyId)) {
            locked = !locked;
            markDirtyClient();
            AreaLocks.update(this, getHorizontalRange(), getVerticalRange(), locked, keyId);
        }
    }

    @Override
    protected void saveInfo(class_2487 tag, class_7225.class_7874 provider) {
        super.saveInfo(tag, provider);
        // A null id is left out rather than written, and loadInfo turns the missing entry back
        // into null.
        if (keyId != null) {
            getOrCreateInfo(tag).method_10582("keyId", keyId);
        }
    }

    @Override
    protected void loadInfo(class_2487 tag, class_7225.class_7874 provider) {
        // The parent reads ranges and the locked flag first; this reads its own entry from the
        // same "Info" compound.
        super.loadInfo(tag, provider);
        var info = tag.method_10562("Info");
        keyId = info.method_10545("keyId") ? info.method_10558("keyId") : null;
    }
}
