/** Stand-in for Minecraft's MinecraftServer: its levels, players, commands and tick loop, in this process. */
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1863;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3738;
import net.minecraft.class_3324;
import net.minecraft.class_5321;

public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324();
    private final class_2170 commandManager = new class_2170();
    private final class_1863 recipeManager = new class_1863();
    private final java.util.Queue<Runnable> tasks = new java.util.ArrayDeque<>();
    private int ticks;

    public MinecraftServer() {
        recipeManager.method_20702(DataPackLoader.recipes());
        worlds.put(class_1937.field_25179, new class_3218(this, class_1937.field_25179));
        worlds.put(class_1937.field_25180, new class_3218(this, class_1937.field_25180));
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    public class_3218 method_30002() {
        return worlds.get(class_1937.field_25179);
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_1863 method_3772() {
        return recipeManager;
    }

    public class_2170 method_3734() {
        return commandManager;
    }

    public int method_3780() {
        return ticks;
    }

    /** Queues work for the start of the next tick, as the server thread runs it between ticks. */
    public void method_18858(class_3738 task) {
        tasks.add(task);
    }

    /** One server tick: the queued tasks, then each level's own tick and end-tick event, then the server's end-tick event. */
    public void tick() {
        ticks++;
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        for (class_3218 world : worlds.values()) {
            world.tickHost();
            ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
