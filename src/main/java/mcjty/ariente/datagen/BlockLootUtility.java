/*
 * Wraps class_7788 so its inherited table-building methods can be called statically. Each static
 * helper makes a throwaway instance for the given provider and returns the class_52.class_53 that
 * method_45981 or method_45980 builds.
 */
package mcjty.ariente.datagen;

import java.util.Set;

import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_52;
import net.minecraft.class_7225;
import net.minecraft.class_7701;
import net.minecraft.class_7788;

public class BlockLootUtility extends class_7788 {

    /**
     * Private, so instances exist only inside the two static helpers; passes an empty set and the
     * result of field_40180.method_45383() to the parent.
     */
    private BlockLootUtility(class_7225.class_7874 provider) {
        super(Set.of(), class_7701.field_40180.method_45383(), provider);
    }

    /**
     * Empty body, so calling this adds nothing.
     */
    @Override
    public void method_10379() {
    }

    public static class_52.class_53 oreTable(class_7225.class_7874 provider, class_2248 block, class_1792 item) {
        return new BlockLootUtility(provider).method_45981(block, item);
    }

    public static class_52.class_53 slabTable(class_7225.class_7874 provider, class_2248 block) {
        return new BlockLootUtility(provider).method_45980(block);
    }
}
