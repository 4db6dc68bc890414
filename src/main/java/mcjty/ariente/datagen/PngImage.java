/*
 * Wraps an ARGB BufferedImage for pixel reads and writes, converting channel order through PngData
 * and handing encoding to it; instances come from the constructor or read.
 */
package mcjty.ariente.datagen;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

final class PngImage implements AutoCloseable {

    private final BufferedImage image;

    PngImage(int width, int height, boolean transparent) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }

    private PngImage(BufferedImage image) {
        this.image = image;
    }

    /**
     * ImageIO.read returns null instead of throwing when no reader recognizes the stream, so that
     * case becomes an IOException.
     */
    static PngImage read(InputStream input) throws IOException {
        BufferedImage image = ImageIO.read(input);
        if (image == null) {
            throw new IOException("Invalid source PNG");
        }
        return new PngImage(image);
    }

    int getWidth() {
        return image.getWidth();
    }

    int getHeight() {
        return image.getHeight();
    }

    int getPixel(int x, int y) {
        return image.getRGB(x, y);
    }

    int[] getPixels() {
        // Rows are packed with scan size equal to width, so (x, y) lands at index y * width + x;
        // in a 4x2 image, (1,1) is index 5.
        return image.getRGB(0, 0, getWidth(), getHeight(), null, 0, getWidth());
    }

    void setPixelABGR(int x, int y, int color) {
        image.setRGB(x, y, PngData.swapRedBlue(color));
    }

    int getPixelRGBA(int x, int y) {
        return PngData.abgr(this, x, y);
    }

    void setPixelRGBA(int x, int y, int color) {
        setPixelABGR(x, y, color);
    }

    byte[] asByteArray() throws IOException {
        return PngData.encode(this);
    }

    @Override
    public void close() {
        // flush releases cached image resources.
        image.flush();
    }
}
