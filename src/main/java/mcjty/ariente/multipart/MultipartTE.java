package mcjty.ariente.multipart;

import java.util.EnumMap;
import java.util.Map;

import mcjty.ariente.setup.Registration;
import mcjty.lib.multipart.PartSlot;
import mcjty.lib.tileentity.GenericTileEntity;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

/**
 * The block entity of a multipart block: the parts it holds, one per slot, each with its own state
 * and block entity.
 */
public class MultipartTE extends GenericTileEntity {

    private final Map<PartSlot, Part> parts = new EnumMap<>(PartSlot.class);

    public MultipartTE(class_2338 pos, class_2680 state) {
        super(Registration.MULTIPART_TILE.get(), pos, state);
    }

    public Map<PartSlot, Part> getParts() {
        return parts;
    }

    /** One part: its state and, when it has one, its block entity. */
    public static class Part {
        private final class_2680 state;
        private final class_2586 blockEntity;

        public Part(class_2680 state, class_2586 blockEntity) {
            this.state = state;
            this.blockEntity = blockEntity;
        }

        public class_2680 getState() {
            return state;
        }

        public class_2586 getBlockEntity() {
            return blockEntity;
        }
    }
}
