/** Stand-in for Minecraft's UnbakedModel (class_1100): a loaded model that bakes into a class_1087. */
package net.minecraft;

import java.util.Collection;
import java.util.function.Function;

public interface class_1100 {
    /** The models this one needs loaded first. */
    Collection<class_2960> method_4755();

    /** Links the models it names to the loaded ones. */
    void method_45785(Function<class_2960, class_1100> models);

    class_1087 method_4753(class_7775 baker, Function<class_4730, class_1058> textureGetter, class_3665 settings);
}
