/** Stand-in for Fabric API's FabricDataGenerator: the packs of providers a mod adds, run into one output folder. */
package net.fabricmc.fabric.api.datagen.v1;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2405;
import net.minecraft.class_5455;
import net.minecraft.class_7225;

public final class FabricDataGenerator {
    private final FabricDataOutput output;
    private final List<class_2405> providers = new ArrayList<>();

    public FabricDataGenerator(FabricDataOutput output) {
        this.output = output;
    }

    public Pack createPack() {
        return new Pack();
    }

    /** Runs every provider, writing its files under the output folder. */
    public void run() {
        for (class_2405 provider : providers) {
            // Every file is written on each run and the hash is ignored, unlike Minecraft's own
            // cached writer, which skips a file whose hash is unchanged.
            provider.method_10319((path, data, hash) -> {
                Files.createDirectories(path.getParent());
                Files.write(path, data);
            }).join();
        }
    }

    /** The providers of one pack. */
    public final class Pack {
        public <T extends class_2405> T addProvider(Factory<T> factory) {
            T provider = factory.create(output);
            providers.add(provider);
            return provider;
        }

        public <T extends class_2405> T addProvider(RegistryDependentFactory<T> factory) {
            return addProvider(out -> factory.create(out, CompletableFuture.completedFuture(class_5455.HOST)));
        }

        public interface Factory<T extends class_2405> {
            T create(FabricDataOutput output);
        }

        public interface RegistryDependentFactory<T extends class_2405> {
            T create(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registries);
        }
    }
}
