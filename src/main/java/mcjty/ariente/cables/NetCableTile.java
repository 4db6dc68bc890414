/*
 * Holds a cable's colour, its network id and a facade's mimic state, and saves all three in the
 * block entity's NBT. The colour comes from the block at construction and is replaced by saved
 * data when that is present. The id starts at -1 and is set by the network walk. When loaded on
 * the server, the saved id is passed to the world's PowerSystem through reserveCableId.
 */
package mcjty.ariente.cables;

import mcjty.ariente.facade.IFacadeSupport;
import mcjty.ariente.facade.MimicBlockSupport;
import mcjty.ariente.power.IPowerBlob;
import mcjty.ariente.power.PowerSystem;
import mcjty.ariente.setup.Registration;
import mcjty.lib.tileentity.GenericTileEntity;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_7225;

/**
 * The block entity of a cable or facade: its colour, the network it belongs to and, for a facade,
 * the block it looks like.
 */
public class NetCableTile extends GenericTileEntity implements IPowerBlob, IFacadeSupport {

    private CableColor color;
    /**
     * -1 is both the starting value and what loading gives when no id was saved.
     */
    private int cableId = -1;
    private final MimicBlockSupport mimic = new MimicBlockSupport();

    public NetCableTile(class_2338 pos, class_2680 state) {
        super(Registration.NETCABLE_TILE.get(), pos, state);
        this.color = ((NetCableBlock) state.method_26204()).getCableColor();
    }

    @Override
    public int getCableId() {
        return cableId;
    }

    public void setCableId(int cableId) {
        this.cableId = cableId;
        // The network walk calls this for each cable it relabels, so each of them is marked.
        markDirtyClient();
    }

    @Override
    public boolean canSendPower() {
        return true;
    }

    @Override
    public CableColor getCableColor() {
        return color;
    }

    @Override
    public class_2680 getMimicBlock() {
        return mimic.getMimicBlock();
    }

    @Override
    public void setMimicBlock(class_2680 block) {
        mimic.setMimicBlock(block);
        markDirtyClient();
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 provider) {
        super.method_11007(tag, provider);
        // A null colour, as from a block built without one, is not written, and on load the field
        // then keeps what the constructor took.
        if (color != null) {
            tag.method_10582("color", color.name());
        }
        tag.method_10569("cableId", cableId);
        mimic.writeToNBT(tag);
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 provider) {
        super.method_11014(tag, provider);
        if (tag.method_10545("color")) {
            color = CableColor.valueOf(tag.method_10558("color"));
        }
        // A missing entry gives -1 rather than the 0 that method_10550 returns for an absent key.
        cableId = tag.method_10545("cableId") ? tag.method_10550("cableId") : -1;
        mimic.readFromNBT(tag);
        // field_11863 is the world and may still be null when data is read before the entity is
        // placed, so the reservation runs only for a server world.
        if (field_11863 != null && !field_11863.field_9236) {
            PowerSystem.getPowerSystem(field_11863).reserveCableId(cableId);
        }
    }
}
