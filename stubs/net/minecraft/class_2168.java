/** Stand-in for Minecraft's ServerCommandSource (class_2168): who runs a command, with what permission, and where feedback goes. */
package net.minecraft;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2168 implements class_8839<class_2168> {
    private final class_2165 output;
    private final int level;
    private final class_1297 entity;

    public class_2168(class_2165 output, class_3218 world, int level) {
        this.output = output;
        this.level = level;
        this.entity = output instanceof class_1297 e ? e : null;
    }

    @Override
    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (entity instanceof class_3222 player) {
            return player;
        }
        throw new CommandSyntaxException("A player is required to run this command here", null, -1);
    }

    /**
     * The broadcast flag is ignored here, unlike Minecraft, which also sends the message to other
     * operators when it is true.
     */
    public void method_9226(Supplier<class_2561> message, boolean broadcastToOps) {
        output.method_43496(message.get());
    }
}
