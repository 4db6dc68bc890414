package mcjty.ariente.blocks.utility;

import mcjty.ariente.blocks.ArienteBlockEntity;
import mcjty.ariente.items.KeyCardItem;
import mcjty.ariente.security.AreaLocks;
import mcjty.ariente.security.IKeyCardSlot;
import mcjty.ariente.setup.Registration;
import mcjty.lib.blocks.BaseBlock;
import mcjty.lib.builder.BlockBuilder;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_7225;

/**
 * Block entity of the lock: an area lock controller with a key. A key card carrying that key
 * toggles it, and AreaLocks locks or unlocks the targets in its range.
 */
public class LockTile extends ArienteBlockEntity implements IKeyCardSlot {

    // A freshly placed lock guards this area and is locked, until its save says otherwise.
    private int horizontalRange = 8;
    private int verticalRange = 4;
    private boolean locked = true;
    private String keyId;

    public LockTile(class_2338 pos, class_2680 state) {
        super(Registration.LOCK_TILE.get(), pos, state);
    }

    public static BaseBlock createBlock() {
        return new BaseBlock(new BlockBuilder().tileEntitySupplier(LockTile::new));
    }

    public int getHorizontalRange() {
        return horizontalRange;
    }

    public int getVerticalRange() {
        return verticalRange;
    }

    public boolean isLocked() {
        return locked;
    }

    public String getKeyId() {
        return keyId;
    }

    @Override
    public void onLoad() {
        super.onLoad();
        AreaLocks.loaded(this);
    }

    @Override
    public void onReplaced(class_1937 level, class_2338 pos, class_2680 state, class_2680 replacement) {
        if (!state.method_27852(replacement.method_26204())) {
            AreaLocks.remove(this);
        }
    }

    @Override
    public void acceptKeyCard(class_1799 stack) {
        if (!field_11863.field_9236 && KeyCardItem.getSecurityTags(stack).contains(keyId)) {
            locked = !locked;
            markDirtyClient();
            AreaLocks.update(this, horizontalRange, verticalRange, locked, keyId);
        }
    }

    @Override
    protected void saveInfo(class_2487 tag, class_7225.class_7874 provider) {
        var info = getOrCreateInfo(tag);
        info.method_10569("horizontal", horizontalRange);
        info.method_10569("vertical", verticalRange);
        info.method_10556("locked", locked);
        if (keyId != null) {
            info.method_10582("keyId", keyId);
        }
    }

    @Override
    protected void loadInfo(class_2487 tag, class_7225.class_7874 provider) {
        var info = tag.method_10562("Info");
        horizontalRange = info.method_10550("horizontal");
        verticalRange = info.method_10550("vertical");
        locked = info.method_10577("locked");
        keyId = info.method_10545("keyId") ? info.method_10558("keyId") : null;
    }
}
