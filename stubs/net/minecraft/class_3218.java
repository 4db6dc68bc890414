/**
 * Stand-in for Minecraft's ServerWorld (class_3218): the server's level; its block changes go to the
 * client twin, and each entity it adds gets a copy there (same id, made by its type's factory)
 * whose synced data, position, riding and removal follow it each tick.
 */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 implements class_5281 {
    private final MinecraftServer server;
    private final class_3215 chunkManager = new class_3215(this);
    private final class_26 persistentStateManager = new class_26();
    /** The client's copy of this level, when the local player is in it. */
    public class_638 clientTwin;
    /** The client's copies of the entities this level added, by the server's entity. */
    private final Map<class_1297, class_1297> twins = new LinkedHashMap<>();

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

    @Override
    public class_3215 method_8398() {
        return chunkManager;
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

    @Override
    public boolean method_8649(class_1297 entity) {
        super.method_8649(entity);
        class_1297 twin = clientTwin == null || entity.type == null ? null : entity.type.method_5883(clientTwin);
        if (twin != null) {
            twin.method_5838(entity.method_5628());
            twin.method_5826(entity.method_5667());
            twin.method_5814(entity.method_23317(), entity.method_23318(), entity.method_23321());
            twin.method_36456(entity.method_36454());
            twin.method_36457(entity.method_36455());
            twin.method_22862();
            twin.method_18799(entity.method_18798());
            twin.method_5665(entity.method_5797());
            entity.field_6011.copyTo(twin.field_6011);
            twins.put(entity, twin);
            clientTwin.method_8649(twin);
        }
        return true;
    }

    @Override
    public void method_8421(class_1297 entity, byte status) {
        class_1297 twin = twins.get(entity);
        if (twin != null) {
            twin.method_5711(status);
        }
    }

    @Override
    public void tickHost() {
        super.tickHost();
        syncEntities();
    }

    /** What the entity packets bring the client after a tick: removals, synced data, moves and who rides what. */
    private void syncEntities() {
        twins.entrySet().removeIf(entry -> entry.getKey().method_31481() && twinRemoved(entry.getValue()));
        twins.forEach((entity, twin) -> {
            entity.field_6011.copyTo(twin.field_6011);
            if (entity.method_23317() != entity.field_6014 || entity.method_23318() != entity.field_6036 || entity.method_23321() != entity.field_5969
                    || entity.method_36454() != entity.field_5982 || entity.method_36455() != entity.field_6004) {
                twin.method_5759(entity.method_23317(), entity.method_23318(), entity.method_23321(), entity.method_36454(), entity.method_36455(), 3);
            }
        });
        for (class_1297 entity : entityList()) {
            class_1297 twin = clientTwin == null ? null : clientTwin.method_8469(entity.method_5628());
            class_1297 vehicle = entity.method_5854() == null ? null : twins.get(entity.method_5854());
            if (twin != null && twin.method_5854() != vehicle) {
                if (vehicle == null) {
                    twin.method_5848();
                } else {
                    twin.method_5873(vehicle, true);
                }
            }
        }
    }

    private static boolean twinRemoved(class_1297 twin) {
        twin.method_31472();
        return true;
    }

    public class_1297 method_14190(java.util.UUID uuid) {
        return entityList().stream().filter(e -> e.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    public List<class_3222> method_18456() {
        return entityList().stream().filter(e -> e instanceof class_3222).map(e -> (class_3222) e).toList();
    }
}
