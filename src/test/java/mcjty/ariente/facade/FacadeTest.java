/*
 * Drives one facade stack through a booted host. The stack is first used on a stone block, which
 * becomes its mimic. It is then used on a posirite cable, and the test checks that the cable
 * position now holds the facade block and that its tile keeps the mimic, the cable colour and the
 * network id read beforehand. Last, the item's registered built-in renderer draws the stack into
 * fresh buffers, and the pending vertices are counted per render layer.
 */
package mcjty.ariente.facade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import mcjty.ariente.TestWorld;

import mcjty.ariente.cables.CableColor;
import mcjty.ariente.cables.NetCableTile;
import mcjty.ariente.setup.Registration;

import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;
import net.minecraft.class_9799;

/** Job 12: a facade takes the look of a block, covers a cable without breaking its network, and its item draws that block. */
class FacadeTest {

    @Test
    void facadeMimicsABlockOverACable() {
        Launcher host = Launcher.boot();
        class_3218 world = host.server().method_30002();
        class_3222 player = host.player();
        class_2338 stone = new class_2338(40, 90, 40);
        class_2338 cable = stone.method_10069(2, 0, 0);
        world.method_8652(stone, class_2246.field_10340.method_9564(), 3);
        world.method_8652(cable, Registration.POSIRITE_CABLE.get().method_9564(), 3);
        // The id is read before the facade goes on, so the later equality shows that the
        // conversion kept this same network.
        int network = ((NetCableTile) world.method_8321(cable)).getCableId();

        class_1799 facade = new class_1799(Registration.FACADE_ITEM.get(), 2);
        // The flag is raised only for the use on stone and lowered before the use on the cable, so
        // the same stack takes two paths: one records the mimic, the other places a facade.
        player.method_5660(true);
        TestWorld.use(player, world, facade, stone);
        player.method_5660(false);
        assertEquals(class_2246.field_10340.method_9564(), FacadeItemBlock.getMimicBlock(facade));

        TestWorld.use(player, world, facade, cable);
        assertEquals(Registration.FACADE.get(), world.method_8320(cable).method_26204());
        NetCableTile tile = (NetCableTile) world.method_8321(cable);
        assertEquals(class_2246.field_10340.method_9564(), tile.getMimicBlock());
        assertEquals(CableColor.POSIRITE, tile.getCableColor());
        assertEquals(network, tile.getCableId());
        // One of the starting two is left: recording the mimic costs nothing, and placing over the
        // cable costs one.
        assertEquals(1, facade.method_7947());

        // The item renderer draws the mimicked block: a cube of 24 vertices.
        class_4597.class_4598 buffers = class_4597.method_22991(new class_9799(256));
        BuiltinItemRendererRegistry.INSTANCE.get(Registration.FACADE_ITEM.get())
                .render(facade, class_811.field_4317, new class_4587(), buffers, 0xf000f0, 0);
        assertEquals(24, buffers.pending(class_1921.method_23577()).size());
        // The other layer checked gets nothing, so all 24 vertices of the cube land in the solid
        // layer.
        assertTrue(buffers.pending(class_1921.method_23583()).isEmpty());
    }
}
