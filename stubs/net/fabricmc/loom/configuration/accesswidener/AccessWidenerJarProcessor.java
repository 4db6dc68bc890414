/**
 * Stand-in for Loom's access widener step: writes the game classes that the mods' access wideners name, with
 * the access they give, into the folder that the mod compiles against ahead of the game, as Loom widens the
 * game jar of a mod's compile class path. At run time the loader widens the game's own classes.
 */
package net.fabricmc.loom.configuration.accesswidener;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.accesswidener.AccessWidener;
import net.fabricmc.loader.impl.launch.MixinClassLoader;

public final class AccessWidenerJarProcessor {
    /** The first argument is the folder to write; the game's classes and the mods are on the class path. */
    public static void main(String[] args) throws IOException {
        ClassLoader loader = AccessWidenerJarProcessor.class.getClassLoader();
        AccessWidener widener = MixinClassLoader.accessWidener(loader);
        for (String name : widener.getTargets()) {
            String file = name.replace('.', '/') + ".class";
            try (InputStream in = loader.getResourceAsStream(file)) {
                Path out = Path.of(args[0], file);
                Files.createDirectories(out.getParent());
                Files.write(out, MixinClassLoader.widen(widener, name, in.readAllBytes()));
            }
        }
    }
}
