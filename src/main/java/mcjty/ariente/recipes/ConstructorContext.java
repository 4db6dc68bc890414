/*
 * A recipe input with no slots: its size is 0 and any index lookup throws, so it never carries
 * items.
 */
package mcjty.ariente.recipes;

import net.minecraft.class_1799;
import net.minecraft.class_9695;

public class ConstructorContext implements class_9695 {

    @Override
    public class_1799 method_59984(int index) {
        throw new IndexOutOfBoundsException(index);
    }

    @Override
    public int method_59983() {
        return 0;
    }
}
