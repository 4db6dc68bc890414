package mcjty.ariente.cables;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import mcjty.ariente.power.PowerSystem;
import mcjty.lib.blocks.BaseBlock;
import mcjty.lib.blocks.RotationType;
import mcjty.lib.builder.BlockBuilder;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3620;
import net.minecraft.class_4970;

/**
 * A cable. Touching cables of one colour form one network with one id; placing a cable joins the
 * networks around it and breaking one gives each part that falls apart its own id. A facade
 * replacing a cable keeps its block entity, so colour and network stay.
 */
public class NetCableBlock extends BaseBlock {

    private final CableColor color;

    /** The colour is taken from the cable a block of this kind replaces. */
    public NetCableBlock(class_3620 mapColor) {
        this(mapColor, null);
    }

    public NetCableBlock(class_3620 mapColor, CableColor color) {
        super(new BlockBuilder()
                .properties(class_4970.class_2251.method_9637().method_31710(mapColor).method_9632(1.0f).method_22488())
                .tileEntitySupplier(NetCableTile::new));
        this.color = color;
    }

    public CableColor getCableColor() {
        return color;
    }

    @Override
    public RotationType getRotationType() {
        return RotationType.NONE;
    }

    @Override
    protected void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
        if (!(oldState.method_26204() instanceof NetCableBlock)) {
            assignNetwork(world, pos);
        }
    }

    @Override
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (newState.method_26204() instanceof NetCableBlock) {
            return;
        }
        CableColor removed = world.method_8321(pos) instanceof NetCableTile cable ? cable.getCableColor() : null;
        super.method_9536(state, world, pos, newState, moved);
        if (!world.field_9236) {
            Set<class_2338> relabeled = new HashSet<>();
            for (class_2350 side : class_2350.values()) {
                class_2338 near = pos.method_10093(side);
                if (!relabeled.contains(near) && world.method_8321(near) instanceof NetCableTile cable && cable.getCableColor() == removed) {
                    relabeled.addAll(assignNetwork(world, near));
                }
            }
        }
    }

    /** Gives every cable connected to start, itself included, one new network id. */
    private static Set<class_2338> assignNetwork(class_1937 world, class_2338 start) {
        Set<class_2338> visited = new HashSet<>();
        if (!(world.method_8321(start) instanceof NetCableTile first)) {
            return visited;
        }
        int id = PowerSystem.getPowerSystem(world).newCableId();
        Deque<class_2338> todo = new ArrayDeque<>();
        todo.add(start);
        visited.add(start);
        while (!todo.isEmpty()) {
            class_2338 pos = todo.poll();
            ((NetCableTile) world.method_8321(pos)).setCableId(id);
            for (class_2350 side : class_2350.values()) {
                class_2338 near = pos.method_10093(side);
                if (!visited.contains(near) && world.method_8321(near) instanceof NetCableTile cable
                        && cable.getCableColor() == first.getCableColor()) {
                    visited.add(near);
                    todo.add(near);
                }
            }
        }
        return visited;
    }
}
