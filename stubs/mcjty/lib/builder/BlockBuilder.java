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
    private final TooltipBuilder tooltip = new TooltipBuilder();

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
        tooltip.info(lines);
        return this;
    }

    /** Lines the item tooltip shows instead while shift is held. */
    public BlockBuilder infoShift(InfoLine... lines) {
        tooltip.infoShift(lines);
        return this;
    }

    public TooltipBuilder getTooltip() {
        return tooltip;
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
