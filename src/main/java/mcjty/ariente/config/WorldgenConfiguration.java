package mcjty.ariente.config;

/**
 * World generation settings. Each is read from a JVM system property, so a launch sets it with
 * -Dariente.doWorldGen=false.
 */
public class WorldgenConfiguration {

    private WorldgenConfiguration() {
    }

    /** On unless the property says false. */
    public static boolean doWorldGen() {
        return Boolean.parseBoolean(System.getProperty("ariente.doWorldGen", "true"));
    }
}
