/** Stand-in for Minecraft's WorldChunk (class_2818): a view on one chunk column of a level held in memory. */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2818 extends class_2791 {
    public class_2818(class_1937 world, class_1923 pos) {
        super(world, pos);
    }

    public class_2586 method_12201(class_2338 blockPos, class_2819 creationType) {
        return method_8321(blockPos);
    }

    public Map<class_2338, class_2586> method_12214() {
        Map<class_2338, class_2586> result = new LinkedHashMap<>();
        for (class_2338 p : method_12021()) {
            result.put(p, world.method_8321(p));
        }
        return result;
    }

    public enum class_2819 {
        field_12860, field_12859
    }
}
