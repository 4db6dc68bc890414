/** Stand-in for Minecraft's RenderSystem: the render state kept in memory; GL switches draw nothing. */
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;

import net.minecraft.class_5944;
import net.minecraft.class_6854;
import net.minecraft.class_8251;

import java.util.function.Supplier;

import org.joml.Matrix4f;
import org.joml.Matrix4fStack;
import org.joml.Vector3f;

public final class RenderSystem {
    private static final Matrix4fStack MODEL_VIEW = new Matrix4fStack(16);
    private static final int[] TEXTURES = new int[12];
    private static final float[] COLOR = {1, 1, 1, 1};
    private static final float[] FOG_COLOR = {0, 0, 0, 0};
    private static final Matrix4f MODEL_VIEW_APPLIED = new Matrix4f();
    private static Matrix4f projection = new Matrix4f();
    private static class_8251 sorting = class_8251.field_43360;
    private static class_5944 shader;
    private static float fogStart;
    private static float fogEnd = 1;
    /**
     * Starts null in this stub, whereas Minecraft gives the fog shape a non-null default.
     */
    private static class_6854 fogShape;

    /** The stand-in host renders on its one thread. */
    public static boolean isOnRenderThread() {
        return true;
    }

    /** Already on the render thread, the call runs at once. */
    public static void recordRenderCall(Runnable call) {
        call.run();
    }

    public static Matrix4fStack getModelViewStack() {
        return MODEL_VIEW;
    }

    /** The shaders see the model-view stack's top as it is now. */
    public static void applyModelViewMatrix() {
        MODEL_VIEW_APPLIED.set(MODEL_VIEW);
    }

    public static Matrix4f getModelViewMatrix() {
        return MODEL_VIEW_APPLIED;
    }

    public static Matrix4f getProjectionMatrix() {
        return projection;
    }

    public static void setProjectionMatrix(Matrix4f matrix, class_8251 vertexSorting) {
        projection = new Matrix4f(matrix);
        sorting = vertexSorting;
    }

    public static class_8251 getVertexSorting() {
        return sorting;
    }

    public static class_5944 getShader() {
        return shader;
    }

    public static void setShader(Supplier<class_5944> program) {
        shader = program.get();
    }

    public static int getShaderTexture(int unit) {
        return TEXTURES[unit];
    }

    public static void setShaderTexture(int unit, int texture) {
        // Minecraft ignores a unit outside the array. Here such a unit throws
        // ArrayIndexOutOfBoundsException, and getShaderTexture does the same.
        TEXTURES[unit] = texture;
    }

    /** Without a texture manager, a texture's number is its id's hash. */
    public static void setShaderTexture(int unit, net.minecraft.class_2960 texture) {
        TEXTURES[unit] = texture.hashCode();
    }

    public static float[] getShaderColor() {
        return COLOR;
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        COLOR[0] = red;
        COLOR[1] = green;
        COLOR[2] = blue;
        COLOR[3] = alpha;
    }

    public static float getShaderFogStart() {
        return fogStart;
    }

    public static void setShaderFogStart(float start) {
        fogStart = start;
    }

    public static float getShaderFogEnd() {
        return fogEnd;
    }

    public static void setShaderFogEnd(float end) {
        fogEnd = end;
    }

    public static float[] getShaderFogColor() {
        return FOG_COLOR;
    }

    public static void setShaderFogColor(float red, float green, float blue, float alpha) {
        FOG_COLOR[0] = red;
        FOG_COLOR[1] = green;
        FOG_COLOR[2] = blue;
        FOG_COLOR[3] = alpha;
    }

    public static class_6854 getShaderFogShape() {
        return fogShape;
    }

    public static void setShaderFogShape(class_6854 shape) {
        fogShape = shape;
    }

    public static void setupShaderLights(class_5944 program) {
    }

    /**
     * Minecraft keeps these two light directions for setupShaderLights to pass to a shader. This
     * stub drops them, and setupShaderLights does nothing.
     */
    public static void setShaderLights(Vector3f light0, Vector3f light1) {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void blendFuncSeparate(GlStateManager.class_4535 srcRgb, GlStateManager.class_4534 dstRgb,
                                         GlStateManager.class_4535 srcAlpha, GlStateManager.class_4534 dstAlpha) {
    }

    public static void blendFuncSeparate(int srcRgb, int dstRgb, int srcAlpha, int dstAlpha) {
    }

    public static void enableDepthTest() {
    }

    public static void disableDepthTest() {
    }

    public static void depthMask(boolean mask) {
    }

    public static void depthFunc(int function) {
    }

    public static void enableCull() {
    }

    public static void disableCull() {
    }

    public static void colorMask(boolean red, boolean green, boolean blue, boolean alpha) {
    }

    public static void clearColor(float red, float green, float blue, float alpha) {
    }

    public static void clear(int mask, boolean mac) {
    }
}
