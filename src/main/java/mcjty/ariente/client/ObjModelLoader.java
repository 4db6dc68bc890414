/*
 * Loads Wavefront OBJ meshes for the ariente namespace and bakes them into block models. An async
 * prepare step reads every ariente model JSON, parses the ones that name an OBJ loader into
 * four-vertex faces, and lets JSONs whose parent chain reaches such a model share its faces. The
 * resolver step answers only for the prepared ids with an ObjModel, which maps each face's texture
 * to a sprite at bake time and packs the faces into quads held by ObjBaked.
 */
package mcjty.ariente.client;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mojang.datafixers.util.Either;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import mcjty.lib.client.AbstractDynamicBakedModel;

import net.fabricmc.fabric.api.client.model.loading.v1.PreparableModelLoadingPlugin;
import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_1087;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_3665;
import net.minecraft.class_4730;
import net.minecraft.class_5819;
import net.minecraft.class_777;
import net.minecraft.class_7775;
import net.minecraft.class_793;
import net.minecraft.class_809;

import org.joml.Vector2f;
import org.joml.Vector3f;

public final class ObjModelLoader {
    public static void register() {
        // The first lambda builds the id-to-Prepared map off the main thread on the given
        // executor; the second gets that map when it completes and installs the resolver.
        PreparableModelLoadingPlugin.register((resources, executor) -> CompletableFuture.supplyAsync(() -> {
            Map<class_2960, Prepared> models = new HashMap<>();
            Map<class_2960, JsonObject> definitions = new HashMap<>();

            // Every ariente JSON under models goes into definitions, even non-OBJ ones, so the
            // inheritance pass can follow parent links through them.
            resources.method_14488("models", id -> id.method_12836().equals("ariente") && id.method_12832().endsWith(".json"))
                .forEach((id, resource) -> {
                    try (var reader = resource.method_43039()) {
                        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                        // Strips the models/ prefix and the .json suffix, so
                        // models/block/lamp.json becomes the model id ariente:block/lamp.
                        class_2960 model = class_2960.method_60655(id.method_12836(), id.method_12832().substring("models/".length(), id.method_12832().length() - ".json".length()));
                        definitions.put(model, json);
                        // A file counts as OBJ when it has a model entry and either a loader
                        // ending in :obj or a fabric:type of exactly ariente:obj.
                        boolean obj = json.has("model") && (json.has("loader") && json.get("loader").getAsString().endsWith(":obj")
                            || json.has("fabric:type") && json.get("fabric:type").getAsString().equals("ariente:obj"));
                        if (obj) {
                            // The model value is the full resource path of the .obj file; flip_v
                            // is false when absent.
                            List<Face> faces = read(resources, class_2960.method_60654(json.get("model").getAsString()), json.has("flip_v") && json.get("flip_v").getAsBoolean());
                            models.put(model, new Prepared(json, faces));
                        }
                    } catch (IOException exception) {
                        throw new UncheckedIOException(exception);
                    }
                });
            // Runs only after all files are read, so a child finds its parent whatever order the
            // resources came in.
            for (class_2960 id : definitions.keySet()) {
                inheritModel(id, definitions, models, new HashSet<>());
            }
            return models;
        }, executor), (models, context) -> context.resolveModel().register(resolverContext -> {
            Prepared prepared = models.get(resolverContext.id());
            return prepared == null ? null : new ObjModel(prepared);
        }));
    }

    /**
     * Returns the Prepared for id, built from its own JSON and the faces of the nearest OBJ
     * ancestor, or null when the chain ends without one; successful results are cached in models
     * on the way back.
     */
    private static Prepared inheritModel(class_2960 id, Map<class_2960, JsonObject> definitions,
            Map<class_2960, Prepared> models, Set<class_2960> visiting) {
        if (models.containsKey(id)) {
            return models.get(id);
        }
        JsonObject json = definitions.get(id);
        // visiting holds the ids on the current chain, so a loop such as a to b to a meets an id
        // already present and ends with null instead of recursing forever.
        if (json == null || !json.has("parent") || !visiting.add(id)) {
            return null;
        }
        Prepared parent = inheritModel(class_2960.method_60654(json.get("parent").getAsString()), definitions, models, visiting);
        visiting.remove(id);
        if (parent == null) {
            return null;
        }
        // The child keeps its own JSON for textures and transforms but reuses the parent's parsed
        // face list.
        Prepared inherited = new Prepared(json, parent.faces());
        models.put(id, inherited);
        return inherited;
    }

    /**
     * A value starting with # refers to another variable, so #all becomes a right of all; anything
     * else becomes a block-atlas sprite id.
     */
    private static Map<String, Either<class_4730, String>> textures(JsonObject json) {
        Map<String, Either<class_4730, String>> textures = new HashMap<>();
        if (json.has("textures")) {
            json.getAsJsonObject("textures").entrySet().forEach(entry -> {
                String texture = entry.getValue().getAsString();
                textures.put(entry.getKey(), texture.startsWith("#")
                    ? Either.right(texture.substring(1))
                    : Either.left(new class_4730(class_1059.field_5275, class_2960.method_60654(texture))));
            });
        }
        return textures;
    }

    /**
     * Positions, texture coordinates and the current material are running state, so v, vt and
     * usemtl lines must come before the f lines that use them.
     */
    private static List<Face> read(class_3300 resources, class_2960 id, boolean flipV) {
        List<Vector3f> positions = new ArrayList<>();
        List<Vector2f> uv = new ArrayList<>();
        Map<String, String> materials = new HashMap<>();
        List<Face> faces = new ArrayList<>();
        String material = "";

        try (var reader = resources.method_14486(id).orElseThrow().method_43039()) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank lines split into one empty token and, like comments and unsupported
                // keywords, match no case.
                String[] parts = line.strip().split("\\s+");
                switch (parts[0]) {
                    case "v" -> positions.add(new Vector3f(Float.parseFloat(parts[1]), Float.parseFloat(parts[2]), Float.parseFloat(parts[3])));
                    // With flip_v the vertical coordinate is mirrored, so 0.25 becomes 0.75.
                    case "vt" -> uv.add(new Vector2f(Float.parseFloat(parts[1]), flipV ? 1 - Float.parseFloat(parts[2]) : Float.parseFloat(parts[2])));
                    // The material library is read beside the OBJ: ariente:models/block/lamp.obj
                    // with mtllib lamp.mtl reads ariente:models/block/lamp.mtl.
                    case "mtllib" -> readMaterials(resources, class_2960.method_60655(id.method_12836(), id.method_12832().substring(0, id.method_12832().lastIndexOf('/') + 1) + parts[1]), materials);
                    case "usemtl" -> material = parts[1];
                    case "f" -> {
                        List<Vertex> vertices = new ArrayList<>();
                        for (int i = 1; i < parts.length; i++) {
                            String[] indices = parts[i].split("/");
                            Vector3f position = positions.get(index(indices[0], positions.size()));
                            // A corner without a texture index, as in 3 or 3//2, gets (0, 0);
                            // normal indices are ignored.
                            Vector2f coordinates = indices.length > 1 && !indices[1].isEmpty() ? uv.get(index(indices[1], uv.size())) : new Vector2f();
                            vertices.add(new Vertex(position, coordinates));
                        }
                        // A material without a map_Kd entry falls back to the particle texture
                        // variable.
                        String texture = materials.getOrDefault(material, "particle");
                        if (vertices.size() == 4) {
                            faces.add(new Face(List.copyOf(vertices), texture));
                        } else {
                            // Fan-triangulate; each triangle becomes a quad with its last vertex repeated
                            for (int i = 1; i + 1 < vertices.size(); i++) {
                                // A pentagon 0..4 yields (0,1,2,2), (0,2,3,3) and (0,3,4,4); fewer
                                // than three corners yields nothing.
                                faces.add(new Face(List.of(vertices.get(0), vertices.get(i), vertices.get(i + 1), vertices.get(i + 1)), texture));
                            }
                        }
                    }
                }
            }
        } catch (IOException | RuntimeException exception) {
            // Missing files, bad numbers and out-of-range indices are all reported as a JSON parse
            // error naming the OBJ id.
            throw new JsonParseException("Cannot load OBJ model " + id, exception);
        }
        return List.copyOf(faces);
    }

    // OBJ indices are 1-based; negative ones count back from the end
    private static int index(String text, int size) {
        // With 10 vertices read so far, 3 maps to 2 and -1 maps to 9.
        int value = Integer.parseInt(text);
        return value < 0 ? size + value : value - 1;
    }

    /**
     * Maps each newmtl name to its map_Kd value; a later map_Kd under the same name wins.
     */
    private static void readMaterials(class_3300 resources, class_2960 id, Map<String, String> materials) throws IOException {
        String material = "";
        try (var reader = resources.method_14486(id).orElseThrow().method_43039()) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.strip().split("\\s+");
                if (parts[0].equals("newmtl")) {
                    material = parts[1];
                } else if (parts[0].equals("map_Kd")) {
                    materials.put(material, parts[1]);
                }
            }
        }
    }

    private record Vertex(Vector3f position, Vector2f uv) {
    }

    /**
     * vertices always holds exactly four entries, which the baker relies on; texture is a
     * namespaced sprite id or a texture variable name.
     */
    private record Face(List<Vertex> vertices, String texture) {
    }

    private record Prepared(JsonObject json, List<Face> faces) {
    }

    /**
     * A standard JSON model with no elements, so its parent and texture variables resolve as
     * usual, whose baking emits the OBJ quads.
     */
    private static final class ObjModel extends class_793 {
        private final Prepared prepared;

        private ObjModel(Prepared prepared) {
            // Display transforms come from reparsing the same JSON as an ordinary model; a missing
            // ambientocclusion is passed as null.
            super(prepared.json().has("parent") ? class_2960.method_60654(prepared.json().get("parent").getAsString()) : null, List.of(),
                textures(prepared.json()), prepared.json().has("ambientocclusion") ? prepared.json().get("ambientocclusion").getAsBoolean() : null,
                null, class_793.method_3430(prepared.json().toString()).method_3443(), List.of());
            this.prepared = prepared;
        }

        @Override
        public class_1087 method_4753(class_7775 baker, Function<class_4730, class_1058> sprites, class_3665 state) {
            List<class_777> quads = new ArrayList<>();
            // While the particle variable resolves to the missing texture, it is replaced by the
            // sprite of the face being processed.
            class_1058 particle = sprites.apply(method_24077("particle"));
            for (Face face : prepared.faces()) {
                String name = face.texture();
                // A name with a colon is used as a block-atlas sprite id directly; otherwise it is
                // looked up as a texture variable.
                class_4730 material = name.contains(":") ? new class_4730(class_1059.field_5275, class_2960.method_60654(name)) : method_24077(name);
                class_1058 sprite = sprites.apply(material);
                if (particle.method_45851().method_45816().method_12832().equals("missingno")) {
                    particle = sprite;
                }
                // Eight ints per vertex: x, y, z, a colour word, then u and v; the last two slots
                // stay zero.
                int[] data = new int[32];
                Vector3f[] positions = new Vector3f[4];
                for (int i = 0; i < 4; i++) {
                    Vertex vertex = face.vertices().get(i);
                    // Rotating around the block centre by shifting to (0.5, 0.5, 0.5) and back
                    // keeps a rotated mesh inside its cell.
                    positions[i] = new Vector3f(vertex.position()).sub(0.5f, 0.5f, 0.5f);
                    state.method_3509().method_22936().transformPosition(positions[i]);
                    positions[i].add(0.5f, 0.5f, 0.5f);
                    int offset = i * 8;
                    data[offset] = Float.floatToRawIntBits(positions[i].x);
                    data[offset + 1] = Float.floatToRawIntBits(positions[i].y);
                    data[offset + 2] = Float.floatToRawIntBits(positions[i].z);
                    data[offset + 3] = 0xffffffff;
                    // OBJ coordinates are mapped into this sprite's region of the atlas.
                    data[offset + 4] = Float.floatToRawIntBits(sprite.method_4580(vertex.uv().x));
                    data[offset + 5] = Float.floatToRawIntBits(sprite.method_4570(vertex.uv().y));
                }
                // The normal from the first three transformed corners picks the quad's facing, so
                // a triangle's repeated fourth corner does not affect it.
                Vector3f normal = new Vector3f(positions[1]).sub(positions[0]).cross(new Vector3f(positions[2]).sub(positions[0])).normalize();
                quads.add(new class_777(data, -1, class_2350.method_10147(normal.x, normal.y, normal.z), sprite, true));
            }
            return new ObjBaked(quads, particle, method_3443());
        }
    }

    private static final class ObjBaked extends AbstractDynamicBakedModel {
        private final List<class_777> quads;
        private final class_1058 particle;
        private final class_809 transforms;

        private ObjBaked(List<class_777> quads, class_1058 particle, class_809 transforms) {
            this.quads = List.copyOf(quads);
            this.particle = particle;
            this.transforms = transforms;
        }

        @Override
        public List<class_777> method_4707(class_2680 state, class_2350 side, class_5819 random) {
            // Quads are reported only for the null side, so none is culled against a neighbouring
            // block.
            return side == null ? quads : List.of();
        }

        @Override
        public class_1058 method_4711() {
            return particle;
        }

        @Override
        public class_809 method_4709() {
            return transforms;
        }
    }
}
