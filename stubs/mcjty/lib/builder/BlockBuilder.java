/** Stand-in for McJtyLib's BlockBuilder: the settings, block entity and probe driver a BaseBlock is made from. */
package mcjty.lib.builder;

import mcjty.lib.compat.theoneprobe.TOPDriver;

import net.minecraft.class_2591;
import net.minecraft.class_3620;
import net.minecraft.class_4970;

public class BlockBuilder {
    private class_4970.class_2251 properties = class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9632(2.0F);
    private class_2591.class_5559<?> tileEntitySupplier;
    private TOPDriver topDriver;
    private final java.util.List<InfoLine> info = new java.util.ArrayList<>();
    private final java.util.List<InfoLine> infoShift = new java.util.ArrayList<>();

    public BlockBuilder properties(class_4970.class_2251 properties) {
        this.properties = properties;
        return this;
    }

    public BlockBuilder tileEntitySupplier(class_2591.class_5559<?> supplier) {
        this.tileEntitySupplier = supplier;
        return this;
    }

    /** Lines the item tooltip shows. */
    public BlockBuilder info(InfoLine... lines) {
        info.addAll(java.util.List.of(lines));
        return this;
    }

    /** Lines the item tooltip shows instead while shift is held. */
    public BlockBuilder infoShift(InfoLine... lines) {
        infoShift.addAll(java.util.List.of(lines));
        return this;
    }

    public java.util.List<InfoLine> getInfo(boolean shift) {
        return shift ? infoShift : info;
    }

    public BlockBuilder topDriver(TOPDriver driver) {
        this.topDriver = driver;
        return this;
    }

    public class_4970.class_2251 getProperties() {
        return properties;
    }

    public class_2591.class_5559<?> getTileEntitySupplier() {
        return tileEntitySupplier;
    }

    public TOPDriver getTopDriver() {
        return topDriver;
    }
}
