/** Stand-in for Minecraft's SoundManager (class_1144): the sounds playing now; each tick it ticks them and drops the done ones. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1144 {
    private final List<class_1113> playing = new ArrayList<>();

    public void method_4873(class_1113 sound) {
        if (!(sound instanceof class_1101 moving) || moving.method_26273()) {
            playing.add(sound);
        }
    }

    public void method_4870(class_1113 sound) {
        playing.remove(sound);
    }

    public boolean method_4877(class_1113 sound) {
        return playing.contains(sound);
    }

    /** The sounds playing now, in the order they started. */
    public List<class_1113> playing() {
        return List.copyOf(playing);
    }

    public void tick() {
        for (class_1113 sound : List.copyOf(playing)) {
            if (sound instanceof class_1117 tickable) {
                tickable.method_16896();
                if (tickable.method_4793()) {
                    playing.remove(sound);
                }
            }
        }
    }
}
