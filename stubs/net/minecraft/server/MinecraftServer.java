/** Stand-in for Minecraft's MinecraftServer: its levels, players, commands and tick loop, in this process. */
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.impl.networking.PayloadTransport;
import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1863;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_2788;
import net.minecraft.class_3218;
import net.minecraft.class_3300;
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

    /**
     * A data pack reload, as /reload runs it (the game's reloadResources, here at once): the recipes
     * read again, sent to the players as the player manager does after a reload, then Fabric's
     * END_DATA_PACK_RELOAD.
     */
    public void reload() {
        recipeManager.method_20702(DataPackLoader.recipes());
        sendRecipes();
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.invoker().endDataPackReload(this, class_3300.of("data"), true);
    }

    /** The recipe update packet to the local client, as a player joins and after a reload. */
    public void sendRecipes() {
        Launcher.current().client().method_1562().method_11106(PayloadTransport.transfer(class_2788.field_47888, new class_2788(List.copyOf(recipeManager.method_8126()))));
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
