/** Stand-in for Minecraft's ServerWorld (class_3218): the server's level; its block changes go to the client twin. */
package net.minecraft;

import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 implements class_5281 {
    private final MinecraftServer server;
    private final class_3215 chunkManager = new class_3215(this);
    private final class_26 persistentStateManager = new class_26();
    /** The client's copy of this level, when the local player is in it. */
    public class_638 clientTwin;

    public class_3218(MinecraftServer server, class_5321<class_1937> key) {
        super(key, false);
        this.server = server;
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    @Override
    public class_3218 method_8410() {
        return this;
    }

    @Override
    public class_1863 method_8433() {
        return server.method_3772();
    }

    public class_26 method_17983() {
        return persistentStateManager;
    }

    public class_3215 method_14178() {
        return chunkManager;
    }

    /**
     * Sends the change to the client's copy of the level, as the block update and block entity
     * update packets do: the client sets the state itself, then reads the block entity's update tag.
     */
    @Override
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
        if (clientTwin == null) {
            return;
        }
        if (clientTwin.method_8320(pos) != newState) {
            clientTwin.method_8652(pos, newState, 19);
        }
        class_2586 blockEntity = method_8321(pos);
        class_2586 clientEntity = clientTwin.method_8321(pos);
        if (blockEntity != null && clientEntity != null) {
            clientEntity.method_58690(blockEntity.method_16887(method_30349()), method_30349());
        }
    }

    public class_1297 method_14190(java.util.UUID uuid) {
        return entityList().stream().filter(e -> e.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    public List<class_3222> method_18456() {
        return entityList().stream().filter(e -> e instanceof class_3222).map(e -> (class_3222) e).toList();
    }
}
