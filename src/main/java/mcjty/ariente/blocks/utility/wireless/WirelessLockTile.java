package mcjty.ariente.blocks.utility.wireless;

import mcjty.ariente.blocks.ArienteBlockEntity;
import mcjty.ariente.security.AreaLocks;
import mcjty.ariente.setup.Registration;
import mcjty.lib.blocks.BaseBlock;
import mcjty.lib.builder.BlockBuilder;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_7225;

/**
 * Block entity of the wireless lock: an area lock controller without a key, so it only controls
 * targets that any key may control. The keyed lock builds on it.
 */
public class WirelessLockTile extends ArienteBlockEntity {

    // A freshly placed lock guards this area and is locked, until its save says otherwise.
    private int horizontalRange = 8;
    private int verticalRange = 4;
    protected boolean locked = true;

    public WirelessLockTile(class_2338 pos, class_2680 state) {
        this(Registration.WIRELESS_LOCK_TILE.get(), pos, state);
    }

    protected WirelessLockTile(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    public static BaseBlock createBlock() {
        return new BaseBlock(new BlockBuilder().tileEntitySupplier(WirelessLockTile::new));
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
    protected void saveInfo(class_2487 tag, class_7225.class_7874 provider) {
        var info = getOrCreateInfo(tag);
        info.method_10569("horizontal", horizontalRange);
        info.method_10569("vertical", verticalRange);
        info.method_10556("locked", locked);
    }

    @Override
    protected void loadInfo(class_2487 tag, class_7225.class_7874 provider) {
        var info = tag.method_10562("Info");
        horizontalRange = info.method_10550("horizontal");
        verticalRange = info.method_10550("vertical");
        locked = info.method_10577("locked");
    }
}
