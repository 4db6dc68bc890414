package mcjty.ariente.blocks.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import mcjty.ariente.TestWorld;
import mcjty.ariente.blocks.purifier.PurifierTest;
import mcjty.ariente.setup.Registration;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2741;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

/** Job 9: a powered smelter smelts furnace recipes; its front takes and gives items by click. */
class SmelterTest {
    private static final class_2338 POS = new class_2338(20, 100, 20);

    /** A click on the smelter's south face at x across the face and mid height. */
    private static class_3965 front(double x) {
        return new class_3965(new class_243(POS.method_10263() + x, POS.method_10264() + 0.5, POS.method_10260() + 1.0), class_2350.field_11035, POS, false);
    }

    @Test
    void smelterSmeltsAndTradesItemsThroughItsFront() {
        Launcher host = Launcher.boot();
        class_3218 world = host.server().method_30002();
        class_3222 player = host.player();
        world.method_8652(POS, Registration.SMELTER.get().method_9564().method_11657(class_2741.field_12481, class_2350.field_11035), 3);
        TestWorld.supply(world, POS, class_2350.field_11039, class_2350.field_11034);
        PurifierTest.tick(host, 1);

        // Right-click the input area with raw tin: it goes in; the output area refuses what is held.
        class_1799 raw = PurifierTest.item("testmaterials:raw_tin", 3);
        player.method_6122(class_1268.field_5808, raw);
        player.field_13974.method_14262(player, world, raw, class_1268.field_5808, front(0.75));
        assertEquals(3, raw.method_7947());
        player.field_13974.method_14262(player, world, raw, class_1268.field_5808, front(0.2));
        SmelterTile smelter = (SmelterTile) world.method_8321(POS);
        assertEquals(3, smelter.getStack(SmelterTile.SLOT_INPUT).method_7947());
        assertTrue(player.method_6047().method_7960());

        // A 200 tick furnace recipe at speed 2 takes 100 ticks, with 10 of each flux a tick.
        PurifierTest.tick(host, 99);
        assertTrue(smelter.getStack(SmelterTile.SLOT_OUTPUT).method_7960());
        PurifierTest.tick(host, 1);
        assertEquals("testmaterials:tin_ingot", smelter.getStack(SmelterTile.SLOT_OUTPUT).method_7909().toString());
        assertEquals(10, smelter.getUsingPower());
        assertTrue(world.method_8320(POS).method_11654(mcjty.ariente.blocks.BlockProperties.WORKING));

        // An empty hand on the output area takes one.
        player.field_13974.method_14262(player, world, class_1799.field_8037, class_1268.field_5808, front(0.75));
        assertEquals(1, player.method_6047().method_7947());
        PurifierTest.tick(host, 100);
        assertEquals(1, smelter.getStack(SmelterTile.SLOT_OUTPUT).method_7947());

        // A creative left-click on the output area takes through PacketClickStorage, checked
        // against where the server player looks.
        player.method_31549().field_7477 = true;
        host.client().field_1724.method_31549().field_7477 = true;
        player.method_5814(POS.method_10263() + 0.75, POS.method_10264() + 0.5 - 1.62, POS.method_10260() + 2.5);
        player.method_36456(180);
        host.client().field_1765 = front(0.75);
        host.client().method_1536();
        assertTrue(smelter.getStack(SmelterTile.SLOT_OUTPUT).method_7960());
        assertEquals(2, player.method_31548().field_7547.stream().filter(s -> s.method_7909() != net.minecraft.class_1802.field_8162)
                .mapToInt(class_1799::method_7947).sum());
    }
}
