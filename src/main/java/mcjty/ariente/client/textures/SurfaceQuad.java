/*
 * Rewrites single baked quads for SurfaceModel. transform splits a quad at the middle of its
 * texture into up to four quadrants and points each one at a tile of a 4x4 connected sheet.
 * retexture moves a quad onto another sprite, and withLight raises its block light. Per-quad
 * geometry is derived once and cached until a texture reload calls clearCache; it covers
 * positions, sprite-relative texture coordinates and the world directions in which u and v grow.
 * connectionMask turns SurfaceModel's 3D neighbor bits into the 8-bit face-plane mask that
 * transform reads.
 */
package mcjty.ariente.client.textures;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1058;
import net.minecraft.class_1723;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_777;

/** Splits quads into quadrants textured from a connected tile sheet, based on the 3x3 neighbor mask. */
public class SurfaceQuad {

    private static final Map<class_777, Face> FACES = new ConcurrentHashMap<>();

    public static void clearCache() {
        FACES.clear();
    }

    /**
     * v holds x, y, z and sprite-relative u, v in 0..1 for each vertex. u and v2 are the world
     * directions in which those texture coordinates increase.
     */
    private record Face(float[][] v, float minU, float maxU, float minV, float maxV, class_2350 u, class_2350 v2) {}

    private static Face face(class_777 quad) {
        return FACES.computeIfAbsent(quad, SurfaceQuad::createFace);
    }

    private static Face createFace(class_777 quad) {
        int[] raw = quad.method_3357();
        // Vertex data is four equal records: offsets 0-2 hold the position, 4-5 the texture
        // coordinates and 6 the packed light.
        int stride = raw.length / 4;
        class_1058 sprite = quad.method_35788();
        float[][] v = new float[4][5];
        float minU = Float.POSITIVE_INFINITY;
        float minV = Float.POSITIVE_INFINITY;
        float maxU = Float.NEGATIVE_INFINITY;
        float maxV = Float.NEGATIVE_INFINITY;
        for (int i = 0; i < 4; i++) {
            for (int c = 0; c < 3; c++) {
                v[i][c] = Float.intBitsToFloat(raw[i * stride + c]);
            }
            // Atlas coordinates are normalised to the sprite, so 0..1 spans the whole texture
            // wherever it sits in the atlas.
            v[i][3] = (Float.intBitsToFloat(raw[i * stride + 4]) - sprite.method_4594())
                    / (sprite.method_4577() - sprite.method_4594());
            v[i][4] = (Float.intBitsToFloat(raw[i * stride + 5]) - sprite.method_4593())
                    / (sprite.method_4575() - sprite.method_4593());
            minU = Math.min(minU, v[i][3]); maxU = Math.max(maxU, v[i][3]);
            minV = Math.min(minV, v[i][4]); maxV = Math.max(maxV, v[i][4]);
        }
        class_2350 u = class_2350.field_11034;
        class_2350 v2 = class_2350.field_11033;
        // An edge where only u changes gives u's world direction: the position delta divided by
        // du, snapped to the nearest direction. An edge where only v changes gives v's direction,
        // and without such edges the preset directions remain.
        for (int i = 1; i < 4; i++) {
            float du = v[i][3] - v[0][3];
            float dv = v[i][4] - v[0][4];
            if (Math.abs(du) > .01f && Math.abs(dv) < .01f) {
                u = class_2350.method_10147((v[i][0] - v[0][0]) / du, (v[i][1] - v[0][1]) / du, (v[i][2] - v[0][2]) / du);
            }
            if (Math.abs(dv) > .01f && Math.abs(du) < .01f) {
                v2 = class_2350.method_10147((v[i][0] - v[0][0]) / dv, (v[i][1] - v[0][1]) / dv, (v[i][2] - v[0][2]) / dv);
            }
        }
        return new Face(v, minU, maxU, minV, maxV, u, v2);
    }

    /**
     * Bits 0-7 follow row order with the centre skipped: (-1,-1)=0, (0,-1)=1, (1,-1)=2, (-1,0)=3,
     * (1,0)=4, (-1,1)=5, (0,1)=6, (1,1)=7.
     */
    public static int connectionMask(class_777 quad, int neighbors) {
        Face face = face(quad);
        int mask = 0, bit = 0;
        for (int y = -1; y <= 1; y++) {
            for (int x = -1; x <= 1; x++) {
                if (x == 0 && y == 0) {
                    continue;
                }
                if (SurfaceModel.connected(neighbors, face.u, face.v2, x, y)) {
                    mask |= 1 << bit;
                }
                bit++;
            }
        }
        return mask;
    }

    /**
     * Inverse of the connectionMask layout: (1,0) gives index 5, which is lowered to 4 because the
     * centre slot is missing.
     */
    private static boolean connected(int mask, int x, int y) {
        int index = (y + 1) * 3 + (x + 1);
        if (index > 4) {
            index--;
        }
        return (mask & (1 << index)) != 0;
    }

    /** Select the connected tile for one visual quadrant. Negative means use the standard texture. */
    public static int tile(int quadrantX, int quadrantY, boolean horizontal, boolean vertical, boolean diagonal) {
        // The sheet is four 2x2 blocks. Top-left is for horizontal, vertical and diagonal
        // neighbors, top-right for vertical only, bottom-left for horizontal only, and
        // bottom-right for both sides without the diagonal. For example, quadrant (1,0) with only
        // a horizontal neighbor lands at x=1, y=2, which is tile 9.
        if (!horizontal && !vertical) {
            return -1;
        }
        int x = quadrantX + ((horizontal && (!vertical || diagonal)) ? 0 : 2);
        int y = quadrantY + ((vertical && (!horizontal || diagonal)) ? 0 : 2);
        if (!horizontal) y = quadrantY;
        if (!vertical) x = quadrantX;
        return x + y * 4;
    }

    public static List<class_777> transform(class_777 quad, SurfaceTextures.Rule rule, int mask) {
        // The tile sheet only matters once some neighbor connects; otherwise the quad just gets
        // the rule's light.
        if (rule.connectedTexture() == null || mask == 0) {
            return List.of(withLight(quad, rule.light()));
        }
        Face face = face(quad);
        if (face.maxU - face.minU < .001f || face.maxV - face.minV < .001f) {
            return List.of(withLight(quad, rule.light()));
        }

        class_1058 connectedSprite = class_310.method_1551().method_1549(class_1723.field_21668).apply(rule.connectedTexture());
        List<class_777> result = new ArrayList<>(4);
        for (int y = 0; y < 2; y++) {
            for (int x = 0; x < 2; x++) {
                // Quadrants are cut at 0.5 and clipped to the quad's own texture range. A quad
                // that uses only the left half of its texture yields two pieces, not four.
                float u0 = Math.max(face.minU, x * .5f);
                float u1 = Math.min(face.maxU, (x + 1) * .5f);
                float v0 = Math.max(face.minV, y * .5f);
                float v1 = Math.min(face.maxV, (y + 1) * .5f);
                if (u0 >= u1 || v0 >= v1) {
                    continue;
                }
                // Each quadrant looks toward its own corner: the left column looks at x=-1 and the
                // top row at y=-1, plus the diagonal between them.
                int tile = tile(x, y,
                        connected(mask, x == 0 ? -1 : 1, 0),
                        connected(mask, 0, y == 0 ? -1 : 1),
                        connected(mask, x == 0 ? -1 : 1, y == 0 ? -1 : 1));
                result.add(quarter(quad, face, tile < 0 ? quad.method_35788() : connectedSprite,
                        tile, x, y, u0, u1, v0, v1, rule.light()));
            }
        }
        return result;
    }

    /**
     * Each vertex takes the low or high quadrant bound on the side where its original vertex sat.
     * Its position is blended bilinearly from the four original vertices, so a texture midpoint
     * gives each side a weight of 0.5.
     */
    private static class_777 quarter(class_777 original, Face face, class_1058 sprite, int tile,
            int qx, int qy, float u0, float u1, float v0, float v1, int light) {
        int[] data = original.method_3357().clone();
        int stride = data.length / 4;
        for (int i = 0; i < 4; i++) {
            float u = face.v[i][3] < (face.minU + face.maxU) / 2 ? u0 : u1;
            float v = face.v[i][4] < (face.minV + face.maxV) / 2 ? v0 : v1;
            for (int c = 0; c < 3; c++) {
                float value = 0;
                for (int j = 0; j < 4; j++) {
                    float wu = face.v[j][3] < (face.minU + face.maxU) / 2 ? (face.maxU - u) / (face.maxU - face.minU)
                                                                           : (u - face.minU) / (face.maxU - face.minU);
                    float wv = face.v[j][4] < (face.minV + face.maxV) / 2 ? (face.maxV - v) / (face.maxV - face.minV)
                                                                           : (v - face.minV) / (face.maxV - face.minV);
                    value += face.v[j][c] * wu * wv;
                }
                data[i * stride + c] = Float.floatToRawIntBits(value);
            }
            // Takes column tile%4 and row tile/4, adds the quadrant offset doubled to 0..1, and
            // divides by four. Tile 9 at u=0.75 in quadrant 1 gives (1+0.5)/4=0.375.
            float su = tile < 0 ? u : (tile % 4 + (u - qx * .5f) * 2) / 4;
            float sv = tile < 0 ? v : (tile / 4 + (v - qy * .5f) * 2) / 4;
            data[i * stride + 4] = Float.floatToRawIntBits(sprite.method_4580(su));
            data[i * stride + 5] = Float.floatToRawIntBits(sprite.method_4570(sv));
        }
        return withLight(new class_777(data, original.method_3359(), original.method_3358(), sprite, original.method_24874()), light);
    }

    /**
     * Keeps each vertex at the same relative spot on the new sprite, along with the tint, face and
     * shading.
     */
    public static class_777 retexture(class_777 original, class_2960 texture) {
        class_1058 from = original.method_35788();
        class_1058 to = class_310.method_1551().method_1549(class_1723.field_21668).apply(texture);
        int[] data = original.method_3357().clone();
        int stride = data.length / 4;
        for (int i = 0; i < 4; i++) {
            float u = (Float.intBitsToFloat(data[i * stride + 4]) - from.method_4594())
                    / (from.method_4577() - from.method_4594());
            float v = (Float.intBitsToFloat(data[i * stride + 5]) - from.method_4593())
                    / (from.method_4575() - from.method_4593());
            data[i * stride + 4] = Float.floatToRawIntBits(to.method_4580(u));
            data[i * stride + 5] = Float.floatToRawIntBits(to.method_4570(v));
        }
        return new class_777(data, original.method_3359(), original.method_3358(), to, original.method_24874());
    }

    /**
     * Raises only the low half of the packed light, where level 15 becomes 240, and keeps the
     * higher of the old and new values. The new quad is built with shading off, and a light of
     * zero returns the quad unchanged.
     */
    private static class_777 withLight(class_777 original, int light) {
        if (light == 0) {
            return original;
        }
        int[] data = original.method_3357().clone();
        int stride = data.length / 4;
        for (int i = 0; i < 4; i++) {
            int packed = data[i * stride + 6];
            data[i * stride + 6] = packed & 0xffff0000 | Math.max(packed & 0xffff, light << 4);
        }
        return new class_777(data, original.method_3359(), original.method_3358(), original.method_35788(), false);
    }
}
