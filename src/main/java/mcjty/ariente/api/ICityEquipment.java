package mcjty.ariente.api;

import java.util.Map;

import net.minecraft.class_1937;

/**
 * A block entity that a city can set up and whose state the city keeps with its own save.
 */
public interface ICityEquipment {

    /** The state the city keeps; null when there is none. */
    Map<String, Object> save();

    void load(Map<String, Object> data);

    void setup(ICityAI cityAI, class_1937 world, boolean firstTime);
}
