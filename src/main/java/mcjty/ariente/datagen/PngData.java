/*
 * Static helpers for PngImage pixels. swapRedBlue flips the packed red and blue bytes, and abgr
 * reads one pixel through it. encode copies getPixels into a TYPE_INT_ARGB BufferedImage and
 * writes it as PNG bytes with ImageIO.
 */
package mcjty.ariente.datagen;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

final class PngData {

    private PngData() {
    }

    /** Swaps the red and blue channels, keeping alpha and green. */
    static int swapRedBlue(int abgr) {
        // Example: 0x11223344 becomes 0x11443322; the masks keep the top and third bytes in place.
        return (abgr & 0xff00ff00) | ((abgr & 0xff) << 16) | ((abgr >>> 16) & 0xff);
    }

    static int abgr(PngImage image, int x, int y) {
        return swapRedBlue(image.getPixel(x, y));
    }

    static byte[] encode(PngImage image) throws IOException {
        BufferedImage out = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
        // Reads the array row by row with a scan width equal to the image width, so getPixels must
        // hold at least width*height ARGB ints.
        out.setRGB(0, 0, image.getWidth(), image.getHeight(), image.getPixels(), 0, image.getWidth());
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        // ImageIO.write returns false when no writer handles the format; throwing here stops empty
        // bytes from being written.
        if (!ImageIO.write(out, "PNG", data)) {
            throw new IOException("No PNG encoder");
        }
        return data.toByteArray();
    }
}
