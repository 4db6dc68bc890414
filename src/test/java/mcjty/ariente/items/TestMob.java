package mcjty.ariente.items;

import mcjty.ariente.api.IInhibitable;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_7924;

/** Another mod's mob as the energy weapons meet it: it can be inhibited, and its loot reads the killer's looting. */
public class TestMob extends class_1309 implements IInhibitable {
    public int inhibited;
    public int looting = -1;

    public TestMob(class_1937 level, double x, double y, double z) {
        super(null, level);
        method_5814(x, y, z);
        level.method_8649(this);
    }

    @Override
    public void inhibitRegeneration(int ticks) {
        inhibited = ticks;
    }

    /** The looting a loot table reads off the killer's weapon. */
    @Override
    protected void method_16077(class_1282 source, boolean causedByPlayer) {
        looting = class_1890.method_8225(method_37908().method_30349().method_30530(class_7924.field_41265).method_40290(class_1893.field_9110),
                ((class_1309) source.method_5529()).method_6047());
    }
}
