/*
 * Reads charger.png from the mod's resources and builds three images in one pass over every pixel
 * of every frame, then writes each through the cache with a SHA-1 hash. The base is treated as
 * square: its width sets the size on both axes. The field is the square inset by one eighth of the
 * width on each side. The whole job runs inside runAsync, so an IOException reaches the caller as
 * an UncheckedIOException from the returned future.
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

/** Generates the charger texture sheet: 32 frames with the inner field rotated, a copy that
 *  holds only the field, and a texture with the field blacked out. */
public class ChargerTextures implements class_2405 {

    private static final int FRAMES = 32;

    private final class_7784 output;

    public ChargerTextures(class_7784 output) {
        this.output = output;
    }

    @Override
    public CompletableFuture<?> method_10319(class_7403 cache) {
        return CompletableFuture.runAsync(() -> {
            try (InputStream in = Ariente.class.getResourceAsStream("/assets/ariente/textures/block/machines/charger.png");
                 PngImage base = PngImage.read(in);
                 PngImage active = new PngImage(base.getWidth(), base.getHeight() * FRAMES, false);
                 PngImage glow = new PngImage(base.getWidth(), base.getHeight() * FRAMES, true);
                 PngImage off = new PngImage(base.getWidth(), base.getHeight(), false)) {
                int size = base.getWidth();
                // For a 16-pixel texture edge is 2, so columns and rows 2 to 13 form the field.
                int edge = size / 8;
                // Midpoint between pixels, 7.5 for width 16, so rotation turns about the image's
                // middle rather than a pixel corner.
                double center = (size - 1) / 2.0;
                for (int frame = 0; frame < FRAMES; frame++) {
                    // Steps by 2π/32 per frame in the negative direction, so 32 frames cover one
                    // full turn.
                    double angle = -frame * Math.PI * 2 / FRAMES;
                    for (int y = 0; y < size; y++) {
                        for (int x = 0; x < size; x++) {
                            boolean fieldPixel = x >= edge && x < size - edge && y >= edge && y < size - edge;
                            int pixel = base.getPixelRGBA(x, y);
                            // Frame 0 skips sampling and keeps the exact base pixels.
                            if (fieldPixel && frame != 0) {
                                double dx = x - center;
                                double dy = y - center;
                                // Rotates the offset from the center by angle to find the source
                                // point each output pixel reads from.
                                pixel = sample(base,
                                        center + dx * Math.cos(angle) - dy * Math.sin(angle),
                                        center + dx * Math.sin(angle) + dy * Math.cos(angle),
                                        edge);
                            }
                            // Frames stack vertically: frame f fills rows f*size through
                            // f*size+size-1.
                            active.setPixelRGBA(x, y + frame * size, pixel);
                            // glow holds only field pixels and 0 everywhere else.
                            glow.setPixelRGBA(x, y + frame * size, fieldPixel ? pixel : 0);
                            if (frame == 0) {
                                // off has one frame, so it is written only on frame 0: the border
                                // comes from the base and the field is 0xff000000.
                                off.setPixelRGBA(x, y, fieldPixel ? 0xff000000 : pixel);
                            }
                        }
                    }
                }
                write(cache, "charger_active", active);
                write(cache, "charger_glow", glow);
                write(cache, "charger_off", off);
            } catch (IOException exception) {
                throw new UncheckedIOException("Could not animate the charger texture", exception);
            }
        });
    }

    /**
     * Bilinear sample at a fractional point, blended separately for each 8-bit channel of the
     * packed int.
     */
    private static int sample(PngImage image, double x, double y, int edge) {
        // Clamping to the field keeps rotated corners from reading the border pixels outside it.
        x = Math.max(edge, Math.min(image.getWidth() - edge - 1, x));
        y = Math.max(edge, Math.min(image.getHeight() - edge - 1, y));
        int x0 = (int) x;
        int y0 = (int) y;
        // x1 and y1 stay within the same limit, so at the far field edge x1 equals x0 and the
        // blend uses one column.
        int x1 = Math.min(image.getWidth() - edge - 1, x0 + 1);
        int y1 = Math.min(image.getHeight() - edge - 1, y0 + 1);
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            double top = (1 - (x - x0)) * ((image.getPixelRGBA(x0, y0) >>> shift) & 0xff)
                    + (x - x0) * ((image.getPixelRGBA(x1, y0) >>> shift) & 0xff);
            double bottom = (1 - (x - x0)) * ((image.getPixelRGBA(x0, y1) >>> shift) & 0xff)
                    + (x - x0) * ((image.getPixelRGBA(x1, y1) >>> shift) & 0xff);
            // Example: x 0.25 past x0 between channel values 100 and 200 gives 125; as a weighted
            // average each result stays within 0 to 255, so channels don't spill into each other.
            result |= (int) Math.round(top * (1 - (y - y0)) + bottom * (y - y0)) << shift;
        }
        return result;
    }

    /**
     * Encodes through PngData, stores under the output root at the machines texture path, and
     * passes the SHA-1 of the bytes to the cache.
     */
    private void write(class_7403 cache, String name, PngImage image) throws IOException {
        byte[] png = PngData.encode(image);
        cache.method_43346(output.method_45971().resolve(
                "assets/ariente/textures/block/machines/" + name + ".png"), png, Hashing.sha1().hashBytes(png));
    }

    @Override
    public String method_10321() {
        return "Ariente charger animation";
    }
}
