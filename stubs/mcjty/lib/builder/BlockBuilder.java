/** Stand-in for McJtyLib's BlockBuilder: the settings a BaseBlock is made from. */
package mcjty.lib.builder;

import net.minecraft.class_3620;
import net.minecraft.class_4970;

public class BlockBuilder {
    private class_4970.class_2251 properties = class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9632(2.0F);

    public BlockBuilder properties(class_4970.class_2251 properties) {
        this.properties = properties;
        return this;
    }

    public class_4970.class_2251 getProperties() {
        return properties;
    }
}
