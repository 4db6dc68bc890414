package mcjty.ariente.bindings;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import mcjty.ariente.setup.Registration;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_437;

/** Job 35: the mod's keys share their key with other bindings through KeyMappingMixin; the weapon tooltip names the armor key. */
class KeyBindingsTest {

    @Test
    void sharedKeysReachEveryBindingAndTheArmorKeyOpensThePage() {
        Launcher host = Launcher.boot();
        // Walking forward is on W, as flying forward is; a key no mod binding uses keeps the game's one binding.
        class_304 walk = new class_304("key.forward", class_3675.class_307.field_1668, 87, "key.categories.movement");
        class_304 first = new class_304("key.test.first", class_3675.class_307.field_1668, 81, "key.categories.misc");
        class_304 second = new class_304("key.test.second", class_3675.class_307.field_1668, 81, "key.categories.misc");
        host.tick();
        class_3675.class_306 w = class_3675.class_307.field_1668.method_1447(87);
        class_304.method_1416(w, true);
        class_304.method_1420(w);
        assertTrue(walk.method_1434() && KeyBindings.flyForward.isDown());
        assertTrue(walk.method_1436() && KeyBindings.flyForward.consumeClick());
        class_304.method_1416(w, false);
        assertFalse(KeyBindings.flyForward.isDown());
        class_304.method_1416(class_3675.class_307.field_1668.method_1447(81), true);
        assertTrue(second.method_1434());
        assertFalse(first.method_1434());

        // The weapon tooltip names the armor key (PowerSuitTest presses it).
        List<class_2561> lines = new ArrayList<>();
        class_437.shiftDown = true;
        class_1799 sabre = new class_1799(Registration.ENHANCED_ENERGY_SABRE.get());
        sabre.method_7909().method_7851(sabre, class_1792.class_9635.field_51353, lines, class_1836.field_41070);
        class_437.shiftDown = false;
        assertTrue(lines.stream().anyMatch(line -> line.getString().endsWith(".key[key.ariente.configure_armor]")));
    }
}
