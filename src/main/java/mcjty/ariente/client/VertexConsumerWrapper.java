package mcjty.ariente.client;

import net.minecraft.class_4588;

/** Passes every vertex call on to another consumer; a subclass overrides the one call it changes, as the ship's panel shadow does the colour. */
public class VertexConsumerWrapper extends mcjty.lib.client.VertexConsumerWrapper {

    public VertexConsumerWrapper(class_4588 delegate) {
        super(delegate);
    }
}
