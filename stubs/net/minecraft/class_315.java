/** Stand-in for Minecraft's GameOptions (class_315): the client's key bindings, video settings, sound volumes and camera perspective. */
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_315 {
    public final class_304 field_1886 = new class_304("key.attack", class_3675.class_307.field_1672, 0, "key.categories.gameplay");
    public final class_304 field_1904 = new class_304("key.use", class_3675.class_307.field_1672, 1, "key.categories.gameplay");
    /** Left shift. */
    public final class_304 field_1832 = new class_304("key.sneak", class_3675.class_307.field_1668, 340, "key.categories.movement");
    /** Each category's volume, 1 unless set. */
    public final Map<class_3419, Float> volumes = new EnumMap<>(class_3419.class);
    public class_5498 perspective = class_5498.field_26664;

    /** The default render distance, 12 chunks. */
    public int method_38521() {
        return 12;
    }

    public class_4063 method_1632() {
        return class_4063.field_18164;
    }

    public float method_1630(class_3419 category) {
        return volumes.getOrDefault(category, 1.0F);
    }

    public class_5498 method_31044() {
        return perspective;
    }
}
