/*
 * Holds an optional block state to mimic and moves it to and from an NBT compound. writeToNBT
 * stores both the full state and its registry id. readFromNBT prefers the full state, falls back
 * to the id's default state, and yields null when neither key is present.
 */
package mcjty.ariente.facade;

import javax.annotation.Nullable;

import mcjty.lib.varia.Tools;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2487;
import net.minecraft.class_2512;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class MimicBlockSupport {

    @Nullable
    private class_2680 mimicBlock = null;

    @Nullable
    public class_2680 getMimicBlock() {
        return mimicBlock;
    }

    public void setMimicBlock(@Nullable class_2680 mimicBlock) {
        this.mimicBlock = mimicBlock;
    }

    public void readFromNBT(class_2487 tagCompound) {
        if (tagCompound.method_10545("mimicState")) {
            // The full state keeps property values and is decoded against the block registry
            // lookup.
            mimicBlock = class_2512.method_10681(class_7923.field_41175.method_46771(), tagCompound.method_10562("mimicState"));
        } else if (tagCompound.method_10545("regName")) {
            String regName = tagCompound.method_10558("regName");
            class_2248 value = class_7923.field_41175.method_17966(class_2960.method_60654(regName)).orElse(null);
            // An id that no longer resolves gives a fixed fallback block's default state, not
            // null.
            if (value == null) {
                mimicBlock = class_2246.field_10445.method_9564();
            } else {
                mimicBlock = value.method_9564();
            }
        } else {
            // A tag with neither key clears any earlier value.
            mimicBlock = null;
        }
    }

    public void writeToNBT(class_2487 tagCompound) {
        // Nothing is written for null, which readFromNBT reads back as null.
        if (mimicBlock != null) {
            tagCompound.method_10566("mimicState", class_2512.method_10686(mimicBlock));
            tagCompound.method_10582("regName", Tools.getId(mimicBlock.method_26204()).toString());
        }
    }


}
