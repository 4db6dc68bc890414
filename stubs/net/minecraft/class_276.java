/** Stand-in for Minecraft's Framebuffer (class_276): a render target of a size; the stand-in host has no GL, so it holds no pixels. */
package net.minecraft;

public abstract class class_276 {
    private static int nextTexture = 1;

    public int field_1482;
    public int field_1481;
    private final int colorAttachment = nextTexture++;

    protected class_276(int width, int height) {
        field_1482 = width;
        field_1481 = height;
    }

    public void method_1234(int width, int height, boolean mac) {
        field_1482 = width;
        field_1481 = height;
    }

    public int method_30277() {
        return colorAttachment;
    }

    public void method_1230(boolean mac) {
    }

    public void method_1235(boolean setViewport) {
    }

    public void method_1236(float red, float green, float blue, float alpha) {
    }

    public void method_58226(int filter) {
    }

    public void method_29329(class_276 other) {
    }

    public void method_1238() {
    }
}
