/**
 * Stand-in for the Fabric loader's launcher: inside the class loader that applies the mods' mixins, reads
 * fabric.mod.json from the classpath, runs the main then the client entrypoints, starts a server with an
 * overworld, one operator player and the local client, and then runs each line typed on standard input
 * as a command of that player.
 */
package net.fabricmc.loader.impl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import mezz.jei.api.IModPlugin;
import mezz.jei.library.Jei;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.event.lifecycle.v1.CommonLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.impl.launch.MixinClassLoader;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2966;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5455;
import net.minecraft.class_638;
import net.minecraft.class_6796;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.server.DataPackLoader;
import net.minecraft.server.MinecraftServer;

public final class Launcher {
    private static final Set<String> MODS = new LinkedHashSet<>();
    private static final List<JsonObject> MOD_FILES = new ArrayList<>();
    private static boolean initialized;
    private static Launcher current;

    private final MinecraftServer server;
    private final class_3222 player;
    private final class_310 client;

    private Launcher() {
        server = new MinecraftServer();
        current = this;
        CommandRegistrationCallback.EVENT.invoker().register(server.method_3734().method_9235(), class_5455.HOST::method_46759, class_2170.class_5364.field_25421);
        class_3218 overworld = server.method_30002();
        client = class_310.method_1551();
        client.field_1687 = new class_638(class_1937.field_25179);
        overworld.clientTwin = client.field_1687;
        player = new class_3222(server, overworld, 4);
        player.method_5814(0.5, 64, 0.5);
        overworld.method_8649(player);
        server.method_3760().method_14571().add(player);
        client.field_1724 = new class_746(client.field_1687);
        client.field_1724.method_5838(player.method_5628());
        client.field_1724.method_5826(player.method_5667());
        client.field_1687.method_8649(client.field_1724);
        server.sendRecipes();
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        // JEI starts once the client has joined and has the recipes.
        Jei.start(MOD_FILES.stream().flatMap(mod -> entrypoints(mod, "jei_mod_plugin").stream()).map(name -> create(name, IModPlugin.class)).toList());
    }

    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        // The game runs inside the loader that applies the mods' mixins: started outside it, start over inside it.
        if (!(Launcher.class.getClassLoader() instanceof MixinClassLoader)) {
            MixinClassLoader.launch(Launcher.class.getClassLoader(), Launcher.class.getName(), args);
            return;
        }
        if (System.getProperty("fabric-api.datagen") != null) {
            datagen(Path.of(System.getProperty("fabric-api.datagen.output-dir", "generated")));
            return;
        }
        Launcher host = boot();
        System.out.println("Mods loaded: " + String.join(", ", MODS) + ". Type commands; an empty line ends.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.isBlank()) {
            host.runCommand(line).forEach(System.out::println);
        }
        host.disconnect();
    }

    /** Loads the mods once per process, then starts a new server and client. */
    public static Launcher boot() {
        if (!initialized) {
            initialized = true;
            initializeMods();
        }
        return new Launcher();
    }

    /** Loads the mods, then runs each mod's fabric-datagen entrypoints, writing what they generate under the folder. */
    public static void datagen(Path output) {
        boot();
        for (JsonObject mod : MOD_FILES) {
            for (String name : entrypoints(mod, "fabric-datagen")) {
                FabricDataGenerator generator = new FabricDataGenerator(new FabricDataOutput(mod.get("id").getAsString(), output));
                create(name, DataGeneratorEntrypoint.class).onInitializeDataGenerator(generator);
                generator.run();
            }
        }
    }

    public static Launcher current() {
        return current;
    }

    public static boolean isModLoaded(String id) {
        return MODS.contains(id);
    }

    private static void initializeMods() {
        class_2966.method_12851();
        List<JsonObject> mods = MOD_FILES;
        mods.addAll(MixinClassLoader.mods(Launcher.class.getClassLoader()));
        mods.forEach(mod -> MODS.add(mod.get("id").getAsString()));
        // The One Probe's stand-in is part of the host.
        MODS.add("theoneprobe");
        for (JsonObject mod : mods) {
            for (String name : entrypoints(mod, "main")) {
                create(name, ModInitializer.class).onInitialize();
            }
        }
        new class_310();
        for (JsonObject mod : mods) {
            for (String name : entrypoints(mod, "client")) {
                create(name, ClientModInitializer.class).onInitializeClient();
            }
        }
        class_310.method_1551().method_1521();
        DataPackLoader.load();
        CommonLifecycleEvents.TAGS_LOADED.invoker().onTagsLoaded(class_5455.HOST, false);
    }

    /** The class names of one entrypoint of a mod. */
    public static List<String> entrypoints(JsonObject mod, String key) {
        List<String> names = new ArrayList<>();
        if (mod.has("entrypoints") && mod.getAsJsonObject("entrypoints").has(key)) {
            for (JsonElement entry : mod.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
                names.add(entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString());
            }
        }
        return names;
    }

    private static <T> T create(String className, Class<T> type) {
        try {
            return type.cast(Class.forName(className).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entrypoint " + className, e);
        }
    }

    public MinecraftServer server() {
        return server;
    }

    public class_3222 player() {
        return player;
    }

    public class_310 client() {
        return client;
    }

    /** Runs a command as the player and returns what it said back, or Brigadier's error. */
    public List<String> runCommand(String command) {
        int before = player.received.size();
        try {
            server.method_3734().method_9235().execute(command.startsWith("/") ? command.substring(1) : command, player.method_5671());
        } catch (CommandSyntaxException e) {
            return List.of(e.getMessage());
        }
        return player.received.subList(before, player.received.size()).stream().map(class_2561::getString).toList();
    }

    /** One game tick: the server and its levels, the player's inventory sent to the client, then the client's tick: its packets, its level, particles and sounds. */
    public void tick() {
        server.tick();
        // The player's inventory reaches the client as the game's slot updates bring it after the server's tick.
        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
            client.field_1724.method_31548().method_5447(slot, player.method_31548().method_5438(slot).method_7972());
        }
        client.field_1724.method_31548().field_7545 = player.method_31548().field_7545;
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(client);
        ClientPlayNetworking.receive();
        client.field_1687.tickHost();
        client.field_1713.method_3057();
        client.method_1483().tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    /** The client leaves the server, as when the game ends: the player goes, then the single player server stops. */
    public void disconnect() {
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(client.method_1562(), client);
        player.disconnect();
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
    }

    /**
     * Runs the features that mods added to the biomes of this level at one position, as world
     * generation would while decorating a chunk there.
     */
    public boolean generateFeatures(class_3218 world, class_2338 origin) {
        boolean placed = false;
        for (BiomeModifications.AddedFeature added : BiomeModifications.added()) {
            if (added.selector().test(dimension -> dimension == world.method_27983())) {
                class_6796 feature = class_7923.lookup(class_7924.field_41245).method_10223(added.feature().method_29177());
                placed |= feature.method_39650(world, null, world.field_9229, origin);
            }
        }
        return placed;
    }
}
