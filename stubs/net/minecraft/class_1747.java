/** Stand-in for Minecraft's BlockItem (class_1747): an item that places its block. */
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        field_8003.put(block, this);
    }

    @Override
    public void method_7851(class_1799 stack, class_9635 context, java.util.List<class_2561> tooltip, class_1836 type) {
        block.method_9568(stack, context, tooltip, type);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        return method_7712(new class_1750(context));
    }

    /** Places the block, gives its block entity the stack's components, then uses up the item. */
    public class_1269 method_7712(class_1750 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2680 state = method_7707(context);
        // Only air is replaced here, unlike Minecraft, which places into any replaceable block; no
        // placement sound is played either.
        if (state == null || !world.method_8320(pos).method_26215() || !world.method_8652(pos, state, 11)) {
            return class_1269.field_5814;
        }
        class_1799 stack = context.method_8041();
        class_2586 blockEntity = world.method_8321(pos);
        if (blockEntity != null) {
            blockEntity.method_58683(stack);
            blockEntity.method_5431();
        }
        block.method_9567(world, pos, state, context.method_8036(), stack);
        if (context.method_8036() == null || !context.method_8036().method_7337()) {
            stack.method_7934(1);
        }
        return class_1269.method_29236(world.field_9236);
    }

    protected class_2680 method_7707(class_1750 context) {
        return block.method_9605(context);
    }

    public class_2248 method_7711() {
        return block;
    }

    @Override
    public String method_7876() {
        return block.method_9539();
    }
}
