/** Stand-in for Minecraft's ServerTask (class_3738): work queued for the server thread. */
package net.minecraft;

public class class_3738 implements Runnable {
    private final Runnable runnable;

    public class_3738(int creationTicks, Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
