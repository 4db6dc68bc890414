/*
 * Builds a 64×64 bend texture from flux_beam.png and writes its bytes through the cache with a
 * SHA-1 hash. The work runs inside runAsync, so an IOException reaches the caller as an
 * UncheckedIOException from the future. Each output pixel maps to a point on a square 16 units
 * wide centred on 0, measures its distance from the beam's path, and copies column 8 of the
 * straight texture at a row set by that distance.
 */
package mcjty.ariente.datagen;

import com.google.common.hash.Hashing;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.concurrent.CompletableFuture;

import mcjty.ariente.Ariente;

import net.minecraft.class_2405;
import net.minecraft.class_7403;
import net.minecraft.class_7784;

/** Generates the bend texture of the flux beam by picking, for each pixel, a row of the
 *  straight beam texture according to the pixel's distance from the beam's center line. */
public class FluxBeamTextures implements class_2405 {

    private final class_7784 output;

    public FluxBeamTextures(class_7784 output) {
        this.output = output;
    }

    @Override
    public CompletableFuture<?> method_10319(class_7403 cache) {
        return CompletableFuture.runAsync(() -> {
            try (InputStream in = Ariente.class.getResourceAsStream("/assets/ariente/textures/block/machines/flux_beam.png");
                 PngImage straight = PngImage.read(in);
                 PngImage bend = new PngImage(64, 64, false)) {
                for (int x = 0; x < 64; x++) {
                    for (int y = 0; y < 64; y++) {
                        // Four pixels per unit with half-pixel centres: pixel 0 maps to -7.875 and
                        // pixel 63 to 7.875.
                        double dx = (x + 0.5) / 4.0 - 8.0;
                        double dz = (y + 0.5) / 4.0 - 8.0;
                        double lateral = Math.hypot(dx, dz);
                        // On the dx≤0 side the first term is |dz|, on the dz≥0 side the second is
                        // |dx|, and where dx>0 and dz<0 both fall back to the radial distance from
                        // the origin; the minimum picks the nearest arm.
                        double distance = Math.min(dx <= 0 ? Math.abs(dz) : lateral,
                                                   dz >= 0 ? Math.abs(dx) : lateral);
                        // Starts at row 8 and moves 16/6 rows per unit, so distance 3 gives row
                        // 16; clamping stops far corners, around 11 units out, from reading past
                        // the image.
                        int row = Math.min(straight.getHeight() - 1, (int) (8 + distance * 16.0 / 6.0));
                        bend.setPixelRGBA(x, y, straight.getPixelRGBA(8, row));
                    }
                }
                byte[] png = bend.asByteArray();
                cache.method_43346(output.method_45971().resolve(
                        "assets/ariente/textures/block/machines/flux_bend_beam.png"), png, Hashing.sha1().hashBytes(png));
            } catch (IOException exception) {
                throw new UncheckedIOException("Could not generate the flux bend texture", exception);
            }
        });
    }

    @Override
    public String method_10321() {
        return "Ariente flux bend texture";
    }
}
