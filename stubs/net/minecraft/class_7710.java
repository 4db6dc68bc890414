/** Stand-in for Minecraft's CraftingRecipeCategory (class_7710): the recipe book tab of a crafting recipe. */
package net.minecraft;

import com.mojang.serialization.Codec;

public enum class_7710 {
    field_40251("misc");

    static final Codec<class_7710> CODEC = Codec.STRING.xmap(id -> java.util.Arrays.stream(values()).filter(c -> c.id.equals(id)).findFirst().orElseThrow(), c -> c.id);

    private final String id;

    class_7710(String id) {
        this.id = id;
    }
}
