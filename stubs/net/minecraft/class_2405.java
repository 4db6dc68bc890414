/** Stand-in for Minecraft's DataProvider (class_2405): writes one kind of generated data. */
package net.minecraft;

import java.util.concurrent.CompletableFuture;

public interface class_2405 {
    CompletableFuture<?> method_10319(class_7403 writer);

    String method_10321();
}
