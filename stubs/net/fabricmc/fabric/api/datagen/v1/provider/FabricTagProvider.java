/** Stand-in for Fabric API's FabricTagProvider: a mod's tag provider over one registry, values found by their registry keys. */
package net.fabricmc.fabric.api.datagen.v1.provider;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_7225;
import net.minecraft.class_7889;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public abstract class FabricTagProvider<T> extends class_7889<T> {
    protected FabricTagProvider(FabricDataOutput output, class_5321<? extends class_2378<T>> registry, CompletableFuture<class_7225.class_7874> registries) {
        super(output, registry, registries, value -> class_7923.lookup(registry).method_29113(value).orElseThrow());
    }

    /** Item tags; the block tag provider is what copying block tags reads, none when they are not copied. */
    public abstract static class ItemTagProvider extends FabricTagProvider<class_1792> {
        protected ItemTagProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registries, @Nullable FabricTagProvider<class_2248> blockTags) {
            super(output, class_7924.field_41197, registries);
        }
    }
}
