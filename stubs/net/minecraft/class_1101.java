/** Stand-in for Minecraft's MovingSoundInstance (class_1101): a sound that follows something, ticked until it is done. */
package net.minecraft;

public abstract class class_1101 implements class_1117 {
    protected double field_5439, field_5450, field_5449;
    protected class_1113.class_1114 field_5440 = class_1113.class_1114.field_5476;
    protected boolean field_5446;
    protected int field_5451;
    protected float field_5442 = 1.0F;
    protected float field_5441 = 1.0F;
    protected boolean field_18936;
    private boolean done;

    /** The sound event and category choose what is heard; the stand-in plays nothing aloud. */
    protected class_1101(class_3414 sound, class_3419 category, class_5819 random) {
    }

    @Override
    public boolean method_4793() {
        return done;
    }

    protected final void method_24876() {
        done = true;
    }

    public boolean method_26273() {
        return true;
    }

    @Override
    public boolean method_4785() {
        return false;
    }

    public float method_4781() {
        return field_5442;
    }
}
