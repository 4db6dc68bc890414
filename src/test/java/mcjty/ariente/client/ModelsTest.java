/*
 * Checks the models the client loads and the model helpers. The standalone OBJ flux ship bakes to
 * one textured quad and renders as four vertices. A test surface splits into connected quadrants
 * and a glow cutout layer with their own light values, and stays whole without a neighbour. Cable
 * models keep their core plus one arm per matching neighbour. The lance changes its transform only
 * after a frame captures the view. The beam helper yields a flat quad, and DelegateModel forwards
 * to the model it wraps.
 */
package mcjty.ariente.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import mcjty.ariente.cables.GenericCableBakedModel;
import mcjty.ariente.client.textures.SurfaceModel;
import mcjty.ariente.setup.Registration;
import mcjty.lib.client.ModelData;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_1091;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1723;
import net.minecraft.class_1921;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_777;
import net.minecraft.class_811;
import net.minecraft.class_9799;

import org.joml.Matrix4f;

/**
 * Job 36: the models loaded at client start (OBJ and standalone models, surface textures, the
 * cables' model); job 42: the model helpers that nothing calls yet.
 */
class ModelsTest {
    /**
     * The flux ship model is used by the first and the last test.
     */
    private static final class_2960 SHIP = class_2960.method_60655("ariente", "entity/flux_ship");
    /**
     * A random seeded with 0 is passed to every quad query, so these tests do not depend on an
     * unseeded random.
     */
    private static final class_5819 RANDOM = class_5819.method_43049(0);

    @Test
    void standaloneObjModelsBakeWithTheirMaterial() {
        Launcher.boot();
        // The laser's model comes back wrapped as a SurfaceModel.
        assertInstanceOf(SurfaceModel.class, StandaloneModels.get(class_2960.method_60655("ariente", "entity/flux_ship_laser")));
        class_1087 ship = StandaloneModels.get(SHIP);
        // A null state and null side ask for the unculled quads, which here are just the one face.
        List<class_777> quads = ship.method_4707(null, null, RANDOM);
        assertEquals(1, quads.size());
        // The material's map_Kd names the texture through the model's texture map; the winding gives the face.
        assertEquals(class_2960.method_60655("ariente", "entity/flux_ship"), quads.get(0).method_35788().method_45851().method_45816());
        assertEquals(class_2350.field_11035, quads.get(0).method_3358());
        // The model's particle sprite is the very sprite its quad uses.
        assertSame(quads.get(0).method_35788(), ship.method_4711());

        class_4597.class_4598 buffers = class_4597.method_22991(new class_9799(256));
        // 0xf000f0 is the packed full-bright light, and 0 is the overlay.
        StandaloneModels.render(SHIP, new class_4587(), buffers, class_1921.method_23577(), 0xf000f0, 0);
        List<float[]> vertices = buffers.pending(class_1921.method_23577());
        // The one quad gives four vertices, and the third vertex's recorded values must match
        // exactly.
        assertEquals(4, vertices.size());
        assertArrayEquals(new float[]{1, 1, 0, 255}, vertices.get(2));
    }

    @Test
    void surfaceTexturesGiveConnectedGlowCutoutAndLightVariants() {
        Launcher host = Launcher.boot();
        // A test surface in the test pack: the ship's face with a connected, lit texture and a cutout glow.
        class_2960 id = class_2960.method_60655("ariente", "test/panel");
        // The id is registered before the client reloads its resources, so that reload bakes the
        // test surface.
        StandaloneModels.register(id);
        host.client().method_1521();
        SurfaceModel panel = (SurfaceModel) StandaloneModels.get(id);
        class_638 level = host.client().field_1687;
        class_2680 stone = class_2246.field_10340.method_9564();
        class_2338 pos = new class_2338(60, 90, 60);
        level.method_8652(pos, stone, 3);
        level.method_8652(pos.method_10069(1, 0, 0), stone, 3);
        // The model data is built from the level around pos, where the only neighbour is stone one
        // block east.
        ModelData data = panel.getModelData(level, pos, stone, ModelData.EMPTY);

        // The face runs along +x: its two right quadrants join the east neighbour.
        List<class_777> solid = panel.getQuads(stone, null, RANDOM, data, class_1921.method_23577());
        // The face is cut into four quadrants; the two that touch the east neighbour use the _ct
        // texture, and the other two keep the plain one.
        assertEquals(List.of("block/test/panel", "block/test/panel_ct", "block/test/panel", "block/test/panel_ct"), paths(solid));
        // Element 6 of a quad's vertex data is the first vertex's packed light, so 7 << 4 is block
        // light 7.
        solid.forEach(quad -> assertEquals(7 << 4, quad.method_3357()[6]));
        List<class_777> cutout = panel.getQuads(stone, null, RANDOM, data, class_1921.method_23581());
        assertEquals(List.of("block/test/glow"), paths(cutout));
        // The glow quad carries full block light 15.
        assertEquals(15 << 4, cutout.get(0).method_3357()[6]);
        // The cutout layer is listed among the model's render types as well, not only in its
        // quads.
        assertTrue(panel.getRenderTypes(stone, RANDOM, data).contains(class_1921.method_23581()));
        // Without a neighbour the face stays whole.
        ModelData alone = panel.getModelData(level, pos.method_10069(0, 5, 0), stone, ModelData.EMPTY);
        assertEquals(List.of("block/test/panel"), paths(panel.getQuads(stone, null, RANDOM, alone, class_1921.method_23577())));
    }

    @Test
    void cablesKeepTheirModelWithAnArmTowardTheirColour() {
        Launcher host = Launcher.boot();
        class_3218 world = host.server().method_30002();
        class_2680 cable = Registration.NEGARITE_CABLE.get().method_9564();
        class_2338 pos = new class_2338(64, 90, 70);
        world.method_8652(pos, cable, 3);
        world.method_8652(pos.method_10069(1, 0, 0), cable, 3);
        // The cable at pos has a matching negarite cable to the east and a posirite cable to the
        // west.
        world.method_8652(pos.method_10069(-1, 0, 0), Registration.POSIRITE_CABLE.get().method_9564(), 3);
        // The surface wrapper leaves the cable model as it is.
        GenericCableBakedModel model = assertInstanceOf(GenericCableBakedModel.class,
                host.client().method_1554().method_4742(new class_1091(Registration.NEGARITE_CABLE.getId(), "")));
        ModelData data = model.getModelData(host.client().field_1687, pos, cable, ModelData.EMPTY);
        // Core and one arm, six faces each.
        assertEquals(12, model.getQuads(cable, null, RANDOM, data, null).size());
        // Without model data the plain quad query gives only the six core faces.
        assertEquals(6, model.method_4707(cable, null, RANDOM).size());
        // The item's model is the cable's own as well.
        assertInstanceOf(GenericCableBakedModel.class, host.client().method_1554().method_4742(new class_1091(Registration.POSIRITE_CABLE.getId(), "inventory")));
    }

    @Test
    void lanceModelBakesAndAimsOnceAFrameIsCaptured() {
        Launcher host = Launcher.boot();
        class_310 mc = host.client();
        class_1087 lance = mc.method_1554().method_4742(new class_1091(Registration.ENERGY_LANCE.getId(), "inventory"));
        assertInstanceOf(LanceModel.class, lance);
        mc.field_1724.method_6122(class_1268.field_5808, new class_1799(Registration.ENERGY_LANCE.get()));
        // The held stack is resolved through the model's overrides, which yield the LanceModel
        // used for the held item.
        LanceModel held = (LanceModel) lance.method_4710().method_3495(lance, mc.field_1724.method_6047(), mc.field_1687, mc.field_1724, 0);
        class_4184 camera = mc.field_1773.method_19418();
        // The camera is set up from the client level and player, since the world render below
        // takes it.
        camera.method_19321(mc.field_1687, mc.field_1724, false, false, 0);
        // A frame whose view is not finite captures nothing: the lance keeps its normal transform.
        class_4587 poses = new class_4587();
        // The first matrix gets NaN in m00, so the view is not finite and no frame is captured.
        mc.field_1769.method_22710(mc.method_60646(), false, camera, mc.field_1773, mc.field_1773.method_22974(), new Matrix4f().m00(Float.NaN), new Matrix4f());
        held.applyTransform(class_811.field_4322, poses, false);
        // The pose is left at the identity matrix.
        assertTrue(poses.method_23760().method_23761().equals(new Matrix4f()));
        // A frame's BEFORE_ENTITIES stage captures the view: the lance is then placed along the aim.
        mc.field_1769.method_22710(mc.method_60646(), false, camera, mc.field_1773, mc.field_1773.method_22974(), new Matrix4f(), new Matrix4f());
        // The same pose stack is reused; the first call left it at the identity, so any change
        // comes from this captured frame.
        held.applyTransform(class_811.field_4322, poses, false);
        assertFalse(poses.method_23760().method_23761().equals(new Matrix4f()));
    }

    @Test
    void beamAndDelegateModelHelpers() {
        Launcher host = Launcher.boot();
        // The sprite comes from the block atlas and only supplies texture coordinates to the beam.
        class_1058 sprite = host.client().method_1549(class_1723.field_21668).apply(class_2960.method_60655("ariente", "block/negarite_cable"));
        class_4597.class_4598 buffers = class_4597.method_22991(new class_9799(256));
        // A beam along z seen from above lies flat, a width to each side.
        BeamRenderTools.drawBeam(new class_4587(), buffers.getBuffer(class_1921.method_23583()), sprite,
                new class_243(0, 0, 0), new class_243(0, 0, 2), new class_243(0, 5, 0), 0.5f);
        // The beam runs from the origin to z 2 and is seen from five blocks above, with width 0.5.
        List<float[]> beam = buffers.pending(class_1921.method_23583());
        // The four corners lie in the y 0 plane at x -0.5 and 0.5, going from z 0 to z 2 and back
        // to z 0, so the beam spans 0.5 to each side of its axis.
        assertArrayEquals(new float[]{-0.5f, 0, 0, 255, -0.5f, 0, 2, 255, 0.5f, 0, 2, 255, 0.5f, 0, 0, 255},
                concat(beam), 1e-6f);

        class_1087 ship = StandaloneModels.get(SHIP);
        // The anonymous subclass overrides only the sprite getter, so every other call shows what
        // DelegateModel forwards on its own.
        DelegateModel delegate = new DelegateModel(ship) {
            @Override
            public class_1058 method_4711() {
                return sprite;
            }
        };
        // Both quad queries use the same seeded random and must give equal lists.
        assertEquals(ship.method_4707(null, null, RANDOM), delegate.method_4707(null, null, RANDOM));
        // The transform getter must hand back the wrapped model's own object.
        assertSame(ship.method_4709(), delegate.method_4709());
        assertSame(sprite, delegate.method_4711());
    }

    /**
     * Maps each quad to the path of its sprite's texture id, for example "block/test/panel".
     */
    private static List<String> paths(List<class_777> quads) {
        return quads.stream().map(quad -> quad.method_35788().method_45851().method_45816().method_12832()).toList();
    }

    /**
     * Joins the first four floats of each vertex into one array, so four vertices give 16 floats
     * in vertex order.
     */
    private static float[] concat(List<float[]> vertices) {
        float[] all = new float[vertices.size() * 4];
        for (int i = 0; i < vertices.size(); i++) {
            System.arraycopy(vertices.get(i), 0, all, i * 4, 4);
        }
        return all;
    }
}
