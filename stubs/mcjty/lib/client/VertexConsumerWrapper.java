/** Stand-in for McJtyLib's VertexConsumerWrapper: passes every vertex call on to another consumer, for subclasses to adjust. */
package mcjty.lib.client;

import net.minecraft.class_4588;

public class VertexConsumerWrapper implements class_4588 {
    private final class_4588 delegate;

    public VertexConsumerWrapper(class_4588 delegate) {
        this.delegate = delegate;
    }

    @Override
    public class_4588 method_22912(float x, float y, float z) {
        delegate.method_22912(x, y, z);
        return this;
    }

    @Override
    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        delegate.method_1336(red, green, blue, alpha);
        return this;
    }

    @Override
    public class_4588 method_22913(float u, float v) {
        delegate.method_22913(u, v);
        return this;
    }

    @Override
    public class_4588 method_22922(int overlay) {
        delegate.method_22922(overlay);
        return this;
    }

    @Override
    public class_4588 method_60803(int light) {
        delegate.method_60803(light);
        return this;
    }

    @Override
    public class_4588 method_22914(float x, float y, float z) {
        delegate.method_22914(x, y, z);
        return this;
    }
}
