package mcjty.ariente.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import mcjty.ariente.TestWorld;
import mcjty.ariente.api.ICityAI;
import mcjty.ariente.api.IStorageTile;
import mcjty.ariente.blocks.purifier.PurifierTest;
import mcjty.ariente.blocks.storagecube.StorageCubePanel;
import mcjty.ariente.blocks.storagecube.StorageCubeTest;
import mcjty.ariente.blocks.storagecube.StorageCubeTile;
import mcjty.ariente.items.BlueprintItem;
import mcjty.ariente.items.ItemData;
import mcjty.ariente.recipes.BlueprintRecipeRegistry;
import mcjty.ariente.setup.Registration;
import mcjty.ariente.sounds.ModSounds;
import mcjty.hologui.gui.HoloGuiEntity;
import mcjty.hologui.gui.HoloGuiEntityRender;
import mcjty.hologui.gui.components.HoloPanel;

import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_9799;
import net.minecraft.class_9279;

/** Jobs 14 and 15: key cards and lock blocks lock holo storage; a city fills, keys and locks its cubes. */
class LocksTest {
    static final class_2338 POS = new class_2338(0, 100, 0);

    static StorageCubeTile cube(class_3218 world, class_2338 pos, String key) {
        world.method_8652(pos, Registration.HOLO_STORAGE.get().method_9564(), 3);
        StorageCubeTile cube = (StorageCubeTile) world.method_8321(pos);
        cube.setKeyId(key);
        return cube;
    }

    static class_1799 card(String... keys) {
        class_1799 card = new class_1799(Registration.KEY_CARD.get());
        class_2499 list = new class_2499();
        for (String key : keys) {
            list.add(class_2519.method_23256(key));
        }
        ItemData.update(card, tag -> tag.method_10566("security", list));
        return card;
    }

    /** What automation can insert (and, if positive, extract) at the cube, undone afterwards. */
    static long automation(class_3218 world, class_2338 pos) {
        Storage<ItemVariant> storage = ItemStorage.SIDED.find(world, pos, null);
        try (Transaction tx = Transaction.openOuter()) {
            return storage.insert(ItemVariant.of(new class_1799(Registration.CIRCUIT.get())), 5, tx)
                    + storage.extract(ItemVariant.of(new class_1799(Registration.CIRCUIT.get())), 1, tx);
        }
    }

    @Test
    void keyCardsAndLockBlocksLockTheCube() {
        Launcher host = Launcher.boot();
        class_3218 world = host.server().method_30002();
        StorageCubeTile cube = cube(world, POS, "vault");
        cube.getItems().setStackInSlot(0, new class_1799(Registration.CIRCUIT.get(), 2));
        // The client's view of an open GUI subscribes to the cube.
        HoloGuiEntity twin = StorageCubeTest.open(host, POS);
        HoloGuiEntityRender.doActualRender(twin, new class_4587(), class_4597.method_22991(new class_9799(256)));
        assertEquals(6, automation(world, POS));

        // A card without the key buzzes an error and changes nothing; the right card locks.
        TestWorld.use(host.player(), world, card("other"), POS);
        assertFalse(cube.isLocked());
        TestWorld.use(host.player(), world, card("other", "vault"), POS);
        assertEquals(List.of(ModSounds.buzzError.get(), ModSounds.buzzOk.get()), world.playedSounds);
        assertTrue(cube.isLocked());
        assertTrue(host.client().field_1687.method_8321(POS) instanceof StorageCubeTile client && client.isLocked());
        // Its open GUI is gone, a new one only says no, and automation gets nothing in or out.
        assertTrue(twin.method_31481() && world.method_8469(twin.method_5628()) == null);
        host.player().method_6122(class_1268.field_5808, class_1799.field_8037);
        HoloGuiEntity gui = PurifierTest.open(host, POS);
        assertFalse(((HoloPanel) gui.getPage()).getChildren().stream().anyMatch(c -> c instanceof StorageCubePanel));
        assertEquals(0, automation(world, POS));
        TestWorld.use(host.player(), world, card("vault"), POS);
        assertFalse(cube.isLocked());

        // A lock block locks the cubes in its range that it may control: not a keyed one, not one
        // too far away. Broken, it lets them go.
        class_2338 lockPos = POS.method_10069(20, 0, 0);
        StorageCubeTile near = cube(world, lockPos.method_10069(-8, 4, 8), null);
        StorageCubeTile far = cube(world, lockPos.method_10069(9, 0, 0), null);
        StorageCubeTile keyed = cube(world, lockPos.method_10069(1, 0, 0), "vault");
        world.method_8652(lockPos, Registration.LOCK.get().method_9564(), 3);
        host.tick();
        assertTrue(near.isLocked());
        assertFalse(far.isLocked() || keyed.isLocked());
        world.method_8652(lockPos, class_2246.field_10124.method_9564(), 3);
        assertFalse(near.isLocked());

        // A lock placed with a key controls the keyed cube; the card toggles the lock itself.
        class_2487 save = new class_2487();
        class_2487 info = new class_2487();
        info.method_10569("horizontal", 4);
        info.method_10569("vertical", 4);
        info.method_10556("locked", true);
        info.method_10582("keyId", "vault");
        save.method_10566("Info", info);
        class_1799 lockItem = new class_1799(Registration.LOCK_ITEM.get());
        lockItem.method_57379(Registration.MACHINE_DATA.get(), class_9279.method_57456(save));
        world.method_8652(POS.method_10069(2, 0, 0), class_2246.field_10340.method_9564(), 3);
        TestWorld.use(host.player(), world, lockItem, POS.method_10069(2, 0, 0));
        host.tick();
        assertTrue(cube.isLocked());
        TestWorld.use(host.player(), world, card("vault"), POS.method_10069(2, 1, 0));
        assertFalse(cube.isLocked());
    }

    @Test
    void citySetupFillsTheLootThenKeysAndLocksTheCube() {
        Launcher host = Launcher.boot();
        class_3218 world = host.server().method_30002();
        // The city mod's side of the API, as it equips a storage it built.
        ICityAI city = new ICityAI() {
            @Override
            public void fillLoot(IStorageTile storage) {
                storage.setLoot(null, 0, true, 1, 0);
                storage.setLoot(Registration.CIRCUIT.getId(), 1, false, 7, 0);
                storage.setLoot(Registration.CIRCUIT.getId(), 2, true, 7, 0);
                storage.setLoot(class_2960.method_60655("ariente", "no_such_item"), 3, false, 7, 0);
            }

            @Override
            public String getStorageKeyId() {
                return "city";
            }
        };
        StorageCubeTile cube = cube(world, POS, null);
        cube.setup(city, world, true);
        // A random blueprint holds a constructor recipe; another is the blueprint of the circuit.
        class_1799 blueprint = cube.getItems().getStackInSlot(0);
        assertTrue(blueprint.method_31574(Registration.BLUEPRINT.get()));
        assertNotNull(BlueprintRecipeRegistry.findRecipe(BlueprintItem.getDestination(blueprint)));
        assertEquals(7, cube.getItems().getStackInSlot(1).method_7947());
        assertTrue(BlueprintItem.getDestination(cube.getItems().getStackInSlot(2)).method_31574(Registration.CIRCUIT.get()));
        assertTrue(cube.getItems().getStackInSlot(3).method_7960());
        assertEquals("city", cube.getKeyId());
        assertTrue(cube.isLocked());

        // Set up again after a reload, it is left as it is.
        StorageCubeTile other = cube(world, POS.method_10069(2, 0, 0), null);
        other.setup(city, world, false);
        assertFalse(other.isLocked());
        assertTrue(other.getItems().getStackInSlot(1).method_7960());
    }
}
