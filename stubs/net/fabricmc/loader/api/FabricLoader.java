/** Stand-in for Fabric Loader's FabricLoader: which mods the launcher found. */
package net.fabricmc.loader.api;

import net.fabricmc.loader.impl.Launcher;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return Launcher::isModLoaded;
    }

    boolean isModLoaded(String id);
}
