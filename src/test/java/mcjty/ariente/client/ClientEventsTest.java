package mcjty.ariente.client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import mcjty.ariente.multipart.MultipartTE;
import mcjty.ariente.setup.Registration;
import mcjty.lib.multipart.PartSlot;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3965;

/** Job 34: the client events that no other job's test goes through. */
class ClientEventsTest {

    @Test
    void pickBlockOnAMultipartGivesItsPart() {
        Launcher host = Launcher.boot();
        class_310 mc = host.client();
        class_2338 pos = new class_2338(30, 90, 40);
        host.server().method_30002().method_8652(pos, Registration.MULTIPART.get().method_9564(), 3);
        ((MultipartTE) mc.field_1687.method_8321(pos)).getParts().put(PartSlot.UP, new MultipartTE.Part(Registration.SMELTER.get().method_9564(), null));
        mc.field_1765 = new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false);
        mc.field_1724.method_31549().field_7477 = true;
        mc.method_1511();
        assertTrue(mc.field_1724.method_6047().method_31574(Registration.SMELTER.get().method_8389()));
    }
}
