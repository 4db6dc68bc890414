package mcjty.ariente.recipes;

import mcjty.ariente.items.ItemData;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2487;

public class BlueprintExchangeEvents {

    /**
     * Called with the crafted output stack. It does nothing on the client or when the output
     * carries no exchange data.
     */
    public static void crafted(class_1657 player, class_1799 crafted) {
        // crafted = output
        class_2487 data = BlueprintExchangeRecipe.previewData(crafted);
        if (player.method_37908().field_9236 || data == null) {
            // Client side, or the result is not an exchange preview
            return;
        }
        // scan inventory to find the preview item and resolve the blueprint
        for (int i = 0; i < player.method_31548().method_5439(); ++i) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (BlueprintExchangeRecipe.isPreview(stack)) {
                // Exchange data includes the random craft id, so only the preview from this very
                // craft matches.
                if (data.equals(BlueprintExchangeRecipe.previewData(stack))) {
                    if (BlueprintExchangeRecipe.resolve(stack, player.method_59922())) {
                        // copy new resolved item data to the result
                        ItemData.set(crafted, ItemData.get(stack).method_10553());
                    }
                    // Marked changed even when resolving failed, so the preview's state is saved
                    // either way.
                    player.method_31548().method_5431();
                    return;
                }
            }
        }
        // no matching preview in the inventory: resolve the crafted stack itself
        BlueprintExchangeRecipe.resolve(crafted, player.method_59922());
        // update inventory
        player.method_31548().method_5431();
    }
}
