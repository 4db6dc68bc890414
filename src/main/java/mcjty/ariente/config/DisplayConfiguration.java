package mcjty.ariente.config;

import java.util.function.Supplier;

/**
 * Display settings, read from JVM system properties as PowerConfiguration reads its own, e.g.
 * -Dariente.liveCameraFps=10.
 */
public class DisplayConfiguration {

    /** Width in pixels of a live camera feed's texture; its height follows the panel. */
    public static final Supplier<Integer> LIVE_CAMERA_TEXTURE_WIDTH = () -> Math.max(1, Integer.getInteger("ariente.liveCameraTextureWidth", 256));
    /** Live camera feed updates a second; at least one, since the update interval divides by it. */
    public static final Supplier<Integer> LIVE_CAMERA_FPS = () -> Math.max(1, Integer.getInteger("ariente.liveCameraFps", 20));

    private DisplayConfiguration() {
    }
}
