/**
 * Stand-in for McJtyLib's BaseBlock: a block built from a BlockBuilder that faces as its rotation
 * type says and hands use, replacement and ticking to its GenericTileEntity.
 */
package mcjty.lib.blocks;

import mcjty.lib.builder.BlockBuilder;
import mcjty.lib.compat.theoneprobe.TOPDriver;
import mcjty.lib.tileentity.GenericTileEntity;
import mcjty.lib.tileentity.TickingTileEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_3965;
import net.minecraft.class_5558;
import net.minecraft.class_9062;

public class BaseBlock extends class_2248 implements class_2343 {
    private final class_2591.class_5559<?> tileEntitySupplier;
    private final TOPDriver topDriver;
    private final BlockBuilder builder;

    public BaseBlock(BlockBuilder builder) {
        super(builder.getProperties());
        this.tileEntitySupplier = builder.getTileEntitySupplier();
        this.topDriver = builder.getTopDriver();
        this.builder = builder;
    }

    /** The block item's tooltip: the builder's info lines, or its shift lines while shift is held. */
    @Override
    public void method_9568(class_1799 stack, net.minecraft.class_1792.class_9635 context, java.util.List<net.minecraft.class_2561> tooltip, net.minecraft.class_1836 type) {
        builder.getTooltip().addLines(method_9539(), stack, tooltip);
    }

    public RotationType getRotationType() {
        return RotationType.ROTATION;
    }

    public TOPDriver getProbeDriver() {
        return topDriver;
    }

    /** The side the block faces, north for blocks without rotation. */
    public class_2350 getFrontDirection(class_2680 state) {
        return switch (getRotationType()) {
            case ROTATION -> state.method_11654(class_2741.field_12525);
            case HORIZROTATION -> state.method_11654(class_2741.field_12481);
            case NONE -> class_2350.field_11043;
        };
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        switch (getRotationType()) {
            case ROTATION -> builder.method_11667(class_2741.field_12525);
            case HORIZROTATION -> builder.method_11667(class_2741.field_12481);
            case NONE -> {
            }
        }
    }

    /** The front faces the player who places the block. */
    @Override
    public class_2680 method_9605(class_1750 context) {
        return switch (getRotationType()) {
            case ROTATION -> method_9564().method_11657(class_2741.field_12525, context.method_7715().method_10153());
            case HORIZROTATION -> method_9564().method_11657(class_2741.field_12481, context.method_8042().method_10153());
            case NONE -> method_9564();
        };
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
        if (world.method_8321(pos) instanceof GenericTileEntity tile) {
            tile.onBlockPlacedBy(world, pos, state, placer, stack);
        }
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return tileEntitySupplier == null ? null : tileEntitySupplier.create(pos, state);
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        return (level, pos, blockState, blockEntity) -> {
            if (blockEntity instanceof TickingTileEntity ticking) {
                if (level.field_9236) {
                    ticking.tickClient();
                } else {
                    ticking.tickServer();
                }
            }
        };
    }

    /** A use the block entity does not handle falls through to the held item. */
    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (world.method_8321(pos) instanceof GenericTileEntity tile) {
            class_1269 result = tile.onBlockActivated(state, player, hand, hit);
            if (result.method_23665()) {
                return class_9062.method_55643(result == class_1269.field_5812);
            }
            return result == class_1269.field_5814 ? class_9062.field_47730 : class_9062.field_47732;
        }
        return super.method_55765(stack, state, world, pos, player, hand, hit);
    }

    @Override
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (world.method_8321(pos) instanceof GenericTileEntity tile) {
            tile.onReplaced(world, pos, state, newState);
        }
        super.method_9536(state, world, pos, newState, moved);
    }
}
