/** Stand-in for Minecraft's ParticleManager (class_702): the live particles of the client and their factories. */
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_702 {
    private final Map<class_2396<?>, class_707<?>> factories = new HashMap<>();
    private final List<class_703> particles = new ArrayList<>();

    public <T extends class_2394> void register(class_2396<T> type, class_707<T> factory) {
        factories.put(type, factory);
    }

    @SuppressWarnings("unchecked")
    public <T extends class_2394> class_703 method_3056(T effect, double x, double y, double z, double vx, double vy, double vz) {
        class_707<T> factory = (class_707<T>) factories.get(effect.method_10295());
        if (factory == null) {
            return null;
        }
        // A new particle joins the live list at once here; Minecraft queues it until the next
        // tick.
        class_703 particle = factory.method_3090(effect, class_310.method_1551().field_1687, x, y, z, vx, vy, vz);
        if (particle != null) {
            particles.add(particle);
        }
        return particle;
    }

    public void method_3057() {
        for (class_703 particle : List.copyOf(particles)) {
            particle.method_3070();
        }
        particles.removeIf(p -> !p.method_3086());
    }

    /**
     * Draws nothing here, unlike Minecraft, which renders every live particle.
     */
    public void method_3049(class_765 lightmap, class_4184 camera, float tickDelta) {
    }

    public List<class_703> particles() {
        return List.copyOf(particles);
    }
}
