/** Stand-in for Minecraft's World (class_1937): a level that holds block states, block entities and entities in memory, with vehicles ticking their passengers. */
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1936 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60654("overworld"));
    public static final class_5321<class_1937> field_25180 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60654("the_nether"));

    public final boolean field_9236;
    public final class_5819 field_9229 = class_5819.method_43047();
    private final class_5321<class_1937> registryKey;
    private final Map<Long, class_2680> blocks = new HashMap<>();
    protected final Map<Long, class_2586> blockEntities = new LinkedHashMap<>();
    protected final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    protected long time;
    public final List<class_3414> playedSounds = new ArrayList<>();

    protected class_1937(class_5321<class_1937> registryKey, boolean client) {
        this.registryKey = registryKey;
        this.field_9236 = client;
    }

    public class_5321<class_1937> method_27983() {
        return registryKey;
    }

    public boolean method_8608() {
        return field_9236;
    }

    public MinecraftServer method_8503() {
        return null;
    }

    public abstract class_1863 method_8433();

    /** Only the client spawns particles; a server level ignores the call. */
    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
    }

    /** World events play sounds and particles on clients; nothing listens on the stand-in host. */
    public void method_20290(int eventId, class_2338 pos, int data) {
    }

    public class_5455 method_30349() {
        return class_5455.HOST;
    }

    public long method_8510() {
        return time;
    }

    public boolean method_31606(class_2338 pos) {
        return pos.method_10264() < method_31607() || pos.method_10264() >= method_31607() + method_31605();
    }

    public boolean method_22340(class_2338 pos) {
        return !method_31606(pos);
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos.method_10063(), class_2246.field_10124.method_9564());
    }

    /**
     * Sets the state as a chunk does: the old block may drop its block entity, the new one gets
     * its own, then listeners hear of it and, unless flag 16 is set, the six neighbours update
     * their shape.
     */
    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (method_31606(pos)) {
            return false;
        }
        pos = pos.method_10062();
        class_2680 old = method_8320(pos);
        if (old == state) {
            return false;
        }
        if (state.method_26215()) {
            blocks.remove(pos.method_10063());
        } else {
            blocks.put(pos.method_10063(), state);
        }
        if (!old.method_27852(state.method_26204())) {
            old.method_26196(this, pos, state, false);
        }
        if (state.method_26204() instanceof class_2343 provider) {
            class_2586 blockEntity = method_8321(pos);
            if (blockEntity != null && blockEntity.method_11017().method_20526(state)) {
                blockEntity.method_31664(state);
            } else {
                if (blockEntity != null) {
                    method_8544(pos);
                }
                blockEntity = provider.method_10123(pos, state);
                if (blockEntity != null) {
                    method_8438(blockEntity);
                }
            }
        }
        if (!field_9236 && !old.method_27852(state.method_26204())) {
            state.method_26182(this, pos, old, false);
        }
        method_8413(pos, old, state, flags);
        if ((flags & 16) == 0) {
            for (class_2350 direction : class_2350.values()) {
                class_2338 neighborPos = pos.method_10093(direction);
                class_2680 neighbor = method_8320(neighborPos);
                class_2680 updated = neighbor.method_26191(direction.method_10153(), state, this, neighborPos, pos);
                if (updated != neighbor) {
                    method_8652(neighborPos, updated, flags & ~33);
                }
            }
        }
        return true;
    }

    /** Nothing guards blocks from players in the stand-in (no spawn protection); only the world height bounds them. */
    public boolean method_8505(class_1657 player, class_2338 pos) {
        return method_22340(pos);
    }

    /** The nearest player within maxDistance (any distance when negative), spectators left out. */
    public class_1657 method_18459(double x, double y, double z, double maxDistance, boolean ignoreCreative) {
        class_1657 nearest = null;
        double best = maxDistance < 0 ? Double.MAX_VALUE : maxDistance * maxDistance;
        for (class_1297 entity : entityList()) {
            if (entity instanceof class_1657 player && !player.method_7325() && !(ignoreCreative && player.method_7337())) {
                double distance = player.method_5649(x, y, z);
                if (distance < best) {
                    best = distance;
                    nearest = player;
                }
            }
        }
        return nearest;
    }

    /** The collision boxes of the blocks that reach into the area (a block may stick up out of the one below); air has none. */
    List<class_238> collisionBoxes(class_238 area) {
        List<class_238> boxes = new ArrayList<>();
        for (int x = (int) Math.floor(area.field_1323); x <= (int) Math.floor(area.field_1320); x++) {
            for (int y = (int) Math.floor(area.field_1322) - 1; y <= (int) Math.floor(area.field_1325); y++) {
                for (int z = (int) Math.floor(area.field_1321); z <= (int) Math.floor(area.field_1324); z++) {
                    class_2338 pos = new class_2338(x, y, z);
                    class_2680 state = method_8320(pos);
                    for (class_238 part : state.method_26215() ? List.<class_238>of() : state.method_26202(this, pos, class_3726.method_16194()).method_1090()) {
                        boxes.add(part.method_989(x, y, z));
                    }
                }
            }
        }
        return boxes;
    }

    /** No block's collision box overlaps the box. */
    public boolean method_8587(class_1297 entity, class_238 box) {
        return collisionBoxes(box).stream().noneMatch(box::method_994);
    }

    /** Status events go to the clients' copies of the entity; a client level has none to send. */
    public void method_8421(class_1297 entity, byte status) {
    }

    public void method_8438(class_2586 blockEntity) {
        blockEntity.method_31662(this);
        blockEntity.method_11013();
        blockEntities.put(blockEntity.method_11016().method_10063(), blockEntity);
    }

    public void method_8544(class_2338 pos) {
        class_2586 removed = blockEntities.remove(pos.method_10063());
        if (removed != null) {
            removed.method_11012();
        }
    }

    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
    }

    /** Sounds are not heard here; the level keeps the events it played, in order. */
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        playedSounds.add(sound);
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos.method_10063());
    }

    public class_1297 method_8469(int id) {
        return entities.get(id);
    }

    public boolean method_8649(class_1297 entity) {
        entities.put(entity.method_5628(), entity);
        return true;
    }

    public void removeEntity(class_1297 entity) {
        entities.remove(entity.method_5628());
    }

    /** The entities of a class whose box meets the given box and that pass the filter. */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, java.util.function.Predicate<? super T> filter) {
        List<T> result = new ArrayList<>();
        for (class_1297 entity : entityList()) {
            if (type.isInstance(entity) && entity.method_5829().method_994(box) && filter.test(type.cast(entity))) {
                result.add(type.cast(entity));
            }
        }
        return result;
    }

    /** Every chunk of a stand-in level is in memory. */
    public class_2802 method_8398() {
        return new class_2802() {
            @Override
            public class_2818 method_21730(int x, int z) {
                return new class_2818(class_1937.this, new class_1923(x, z));
            }
        };
    }

    public List<class_1297> entityList() {
        return new ArrayList<>(entities.values());
    }

    /** One game tick of this level: its time, its ticking block entities, then its entities. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tickHost() {
        time++;
        for (class_2586 blockEntity : new ArrayList<>(blockEntities.values())) {
            class_2680 state = blockEntity.method_11010();
            if (!blockEntity.method_11015() && state.method_26204() instanceof class_2343 provider) {
                class_5558 ticker = provider.method_31645(this, state, blockEntity.method_11017());
                if (ticker != null) {
                    ticker.tick(this, blockEntity.method_11016(), state, blockEntity);
                }
            }
        }
        for (class_1297 entity : entityList()) {
            if (!entity.method_31481() && entity.method_5854() == null) {
                tickEntity(entity);
            }
        }
    }

    /** An entity's tick, then each of its passengers' ticks, each placed on it afterwards. */
    private void tickEntity(class_1297 entity) {
        entity.method_22862();
        entity.method_5773();
        for (class_1297 passenger : entity.method_5685()) {
            if (!passenger.method_31481() && passenger.method_5854() == entity) {
                tickEntity(passenger);
                entity.method_24201(passenger);
            }
        }
    }
}
