/** Stand-in for Minecraft's UnbakedModel (class_1100): a loaded model that bakes into a class_1087. */
package net.minecraft;

import java.util.function.Function;

public interface class_1100 {
    class_1087 method_4753(class_7775 baker, Function<class_4730, class_1058> textureGetter, class_3665 settings);
}
