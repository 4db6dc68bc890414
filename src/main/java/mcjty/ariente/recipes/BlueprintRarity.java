/*
 * Maps a constructor recipe's chance to one of four rarity tiers by exact float equality with each
 * tier's weight, and builds a colored translatable name from the tier's key suffix. Declaration
 * order is the tier order that the exchange recipe averages and stores as ordinals, so reordering
 * the constants changes how stored previews read back.
 */
package mcjty.ariente.recipes;

import javax.annotation.Nullable;

import net.minecraft.class_124;
import net.minecraft.class_2561;

public enum BlueprintRarity {

    COMMON(1, "common", class_124.field_1068),
    UNCOMMON(0.1f, "uncommon", class_124.field_1054),
    RARE(0.01f, "rare", class_124.field_1075),
    EXTREME(0.001f, "extreme", class_124.field_1076);

    private final float weight;
    private final String name;
    private final class_124 color;

    BlueprintRarity(float weight, String name, class_124 color) {
        this.weight = weight;
        this.name = name;
        this.color = color;
    }

    public class_2561 displayName() {
        return class_2561.method_43471("rarity.ariente.blueprint." + name).method_27692(color);
    }

    @Nullable
    public static BlueprintRarity of(ConstructorRecipe recipe) {
        for (BlueprintRarity tier : BlueprintRarity.values()) {
            // Only exact matches count, so a chance such as 0.5 yields null, and the exchange
            // recipe then leaves that recipe out.
            if (Float.compare(recipe.getChance(), tier.weight) == 0) {
                return tier;
            }
        }
        return null;
    }
}
