/** Stand-in for Fabric API's FabricDataOutput: the output folder of one mod's generated data. */
package net.fabricmc.fabric.api.datagen.v1;

import java.nio.file.Path;

import net.minecraft.class_7784;

public class FabricDataOutput extends class_7784 {
    public FabricDataOutput(String modId, Path path) {
        super(path);
    }
}
