/*
 * Boots the launcher, checks that the mod reports as loaded, and looks up its registrations by id:
 * seven ore blocks with matching block items, the machine_data entry in field_49658, and two
 * entries in field_41144. It then sends a forcefield packet and runs an unknown command to see the
 * command path answer.
 */
package mcjty.ariente;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import mcjty.ariente.blocks.BaseOreBlock;
import mcjty.ariente.network.PacketHitForcefield;
import mcjty.ariente.oregen.ArienteOreGen;
import mcjty.ariente.oregen.OverworldOreGroup;
import mcjty.ariente.setup.Registration;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1747;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/** Job 1: the launcher loads the mod and everything the compiled parts need is registered. */
class StartTest {

    @Test
    void launcherLoadsTheModAndItsRegistrations() {
        Launcher host = Launcher.boot();
        assertTrue(Launcher.isModLoaded("ariente"));

        // Each name gives the id ariente:ore_<name>, which must be a BaseOreBlock in the block
        // registry and a block item under the same id whose method_7711 returns that very block.
        for (String ore : List.of("lithium", "manganese", "platinum", "silver", "silicon", "negarite", "posirite")) {
            class_2960 id = class_2960.method_60655("ariente", "ore_" + ore);
            assertInstanceOf(BaseOreBlock.class, class_7923.field_41175.method_10223(id));
            class_1747 item = assertInstanceOf(class_1747.class, class_7923.field_41178.method_10223(id));
            assertEquals(class_7923.field_41175.method_10223(id), item.method_7711());
        }
        assertNotNull(class_7923.field_49658.method_10223(class_2960.method_60655("ariente", "machine_data")));
        // The holder's get() and the registry entry under the holder's own id must be the same
        // object.
        assertEquals(Registration.MACHINE_DATA.get(), class_7923.field_49658.method_10223(Registration.MACHINE_DATA.getId()));
        assertInstanceOf(ArienteOreGen.class, class_7923.field_41144.method_10223(class_2960.method_60655("ariente", "overworld_ores")));
        assertInstanceOf(OverworldOreGroup.class, class_7923.field_41144.method_10223(class_2960.method_60655("ariente", "overworld_ore_group")));

        // The forcefield packet is registered, so it encodes, travels and reaches its server handler.
        ClientPlayNetworking.send(new PacketHitForcefield());

        // runCommand returns the feedback lines; an unknown command gives exactly this one error
        // line.
        assertEquals(List.of("Unknown command at position 0: <--[HERE]"), host.runCommand("nosuchcommand"));
    }
}
