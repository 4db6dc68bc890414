package mcjty.ariente.multipart;

import java.util.EnumMap;
import java.util.Map;

import mcjty.ariente.setup.Registration;
import mcjty.lib.multipart.PartSlot;
import mcjty.lib.tileentity.GenericTileEntity;

import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2487;
import net.minecraft.class_2512;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_7225;
import net.minecraft.class_7923;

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

    /** Puts a part in its slot; the save and the clients follow. */
    public void setPart(PartSlot slot, Part part) {
        parts.put(slot, part);
        markDirtyClient();
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 provider) {
        super.method_11007(tag, provider);
        class_2487 partsTag = new class_2487();
        parts.forEach((slot, part) -> {
            class_2487 partTag = new class_2487();
            partTag.method_10566("state", class_2512.method_10686(part.getState()));
            if (part.getBlockEntity() != null) {
                partTag.method_10566("te", part.getBlockEntity().method_38244(provider));
            }
            partsTag.method_10566(slot.name(), partTag);
        });
        tag.method_10566("parts", partsTag);
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 provider) {
        super.method_11014(tag, provider);
        parts.clear();
        class_2487 partsTag = tag.method_10562("parts");
        for (String slot : partsTag.method_10541()) {
            class_2487 partTag = partsTag.method_10562(slot);
            class_2680 state = class_2512.method_10681(class_7923.field_41175.method_46771(), partTag.method_10562("state"));
            class_2586 blockEntity = null;
            // A part's block entity is made by its block again, then reads its own save.
            if (partTag.method_10545("te") && state.method_26204() instanceof class_2343 block) {
                blockEntity = block.method_10123(field_11867, state);
                blockEntity.method_58690(partTag.method_10562("te"), provider);
            }
            parts.put(PartSlot.valueOf(slot), new Part(state, blockEntity));
        }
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
