/** Stand-in for Minecraft's LootTableProvider (class_2438): writes each generated loot table as JSON. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

public class class_2438 implements class_2405 {
    private final class_7784 output;
    private final List<class_7790> generators;
    private final CompletableFuture<class_7225.class_7874> registries;

    /**
     * The required set is ignored here; Minecraft fails the run when a listed table is not
     * generated and validates each table.
     */
    public class_2438(class_7784 output, Set<class_5321<class_52>> required, List<class_7790> generators, CompletableFuture<class_7225.class_7874> registries) {
        this.output = output;
        this.generators = generators;
        this.registries = registries;
    }

    @Override
    public CompletableFuture<?> method_10319(class_7403 writer) {
        return registries.thenCompose(lookup -> {
            List<CompletableFuture<?>> writes = new ArrayList<>();
            for (class_7790 generator : generators) {
                generator.comp_1107().apply(lookup).method_10399((key, table) -> writes.add(class_2405.method_10320(writer,
                        table.method_334(generator.comp_1108()).method_338().json(), output.method_45971().resolve("data/"
                                + key.method_29177().method_12836() + "/loot_table/" + key.method_29177().method_12832() + ".json"))));
            }
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String method_10321() {
        return "Loot Tables";
    }

    /** One generator of tables, and the context type its tables are rolled in. */
    public record class_7790(Function<class_7225.class_7874, class_7789> comp_1107, class_176 comp_1108) {
    }
}
