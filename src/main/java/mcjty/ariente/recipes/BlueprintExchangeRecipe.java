/*
 * A shapeless crafting recipe that trades exactly three blueprints for a new one. readInputs
 * validates the grid and yields the three recipe ids plus their rounded average rarity;
 * method_17730 accepts when that succeeds, and method_17729 turns the result into a preview
 * blueprint whose BlueprintExchange section records a random craft id, the tier and the excluded
 * ids. resolve later reads that section back through readPreview and replaces the preview's data
 * with a real blueprint, rolled near the stored tier and never one of the three input recipes.
 */
package mcjty.ariente.recipes;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import mcjty.ariente.items.BlueprintItem;
import mcjty.ariente.items.ItemData;
import mcjty.ariente.setup.Registration;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1865;
import net.minecraft.class_1867;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2960;
import net.minecraft.class_5819;
import net.minecraft.class_7225;
import net.minecraft.class_7710;
import net.minecraft.class_9694;

public class BlueprintExchangeRecipe extends class_1867 {

    public static final class_2960 ID = class_2960.method_60655("ariente", "blueprint_exchange");
    private static final String EXCHANGE = "BlueprintExchange";

    /**
     * method_17730 is overridden, so matching goes through readInputs; the preview stack and
     * ingredient list passed here serve as the recipe's fixed result and ingredients.
     */
    public BlueprintExchangeRecipe(class_7710 category) {
        super("", category, preview(), ingredients());
    }

    /**
     * Builds three copies of one ingredient made from a blueprint for every registry recipe with a
     * known rarity; class_2371.method_10212 takes field_9017 as its default element, followed by
     * the three entries.
     */
    private static class_2371<class_1856> ingredients() {
        var blueprints = class_1856.method_26964(BlueprintRecipeRegistry.getRecipes().stream()
                .filter(r -> BlueprintRarity.of(r) != null)
                .map(r -> BlueprintItem.makeBluePrint(r.getDestination())));
        return class_2371.method_10212(class_1856.field_9017, blueprints, blueprints, blueprints);
    }

    @Override
    public class_1865<?> method_8119() {
        return BlueprintRecipeRegistry.BLUEPRINT_EXCHANGE.get();
    }

    @Override
    public boolean method_17730(class_9694 input, class_1937 level) {
        return readInputs(input) != null;
    }

    @Override
    public class_1799 method_17729(class_9694 input, class_7225.class_7874 registries) {
        return createPreview(input);
    }

    /**
     * A blueprint with an empty BlueprintExchange section; previewData treats the section's
     * presence as the preview marker, so even this bare stack counts as a preview.
     */
    private static class_1799 preview() {
        class_1799 stack = new class_1799(Registration.BLUEPRINT.get());
        ItemData.setSection(stack, EXCHANGE, new class_2487());
        return stack;
    }

    static class_1799 createPreview(class_9694 input) {
        Exchange exchange = readInputs(input);
        if (exchange == null) {
            return class_1799.field_8037;
        }
        class_1799 stack = preview();
        class_2487 data = ItemData.section(stack, EXCHANGE);
        // Every exchange gets a unique id so previews from separate crafts never stack
        data.method_25927("craft", UUID.randomUUID());
        // The tier is stored as an ordinal, which readPreview checks against the enum range when
        // reading it back.
        data.method_10569("tier", exchange.rarity.ordinal());
        // The excluded ids are stored as strings in sorted order; readPreview parses them back so
        // resolve can skip the three input recipes.
        class_2499 excluded = new class_2499();
        exchange.excluded.forEach(id -> excluded.add(class_2519.method_23256(id.toString())));
        data.method_10566("excluded", excluded);
        ItemData.setSection(stack, EXCHANGE, data);
        return stack;
    }

    /**
     * A preview is a blueprint item whose data holds the BlueprintExchange key; ordinary
     * blueprints lack it.
     */
    public static boolean isPreview(class_1799 stack) {
        return stack.method_31574(Registration.BLUEPRINT.get()) && previewData(stack) != null;
    }

    @Nullable
    static class_2487 previewData(class_1799 stack) {
        return ItemData.get(stack).method_10545(EXCHANGE) ? ItemData.section(stack, EXCHANGE) : null;
    }

    @Nullable
    public static BlueprintRarity averageRarity(class_1799 stack) {
        Exchange exchange = readPreview(stack);
        return exchange == null ? null : exchange.rarity;
    }

    /**
     * Returns false and leaves the stack unchanged when it is not a valid preview or no
     * known-rarity recipe remains after exclusion; on success the stack's whole item data is
     * replaced, dropping the exchange section, so it is no longer a preview.
     */
    public static boolean resolve(class_1799 stack, class_5819 random) {
        Exchange exchange = readPreview(stack);
        if (exchange == null) {
            return false;
        }
        // replace the preview with a real blueprint of the rolled rarity
        // re-roll output rarity to allow upgrades and downgrades
        Map<BlueprintRarity, List<ConstructorRecipe>> choices = new EnumMap<>(BlueprintRarity.class);
        for (ConstructorRecipe r : BlueprintRecipeRegistry.getRecipes()) {
            BlueprintRarity rarity = BlueprintRarity.of(r);
            if (rarity != null && !exchange.excluded.contains(r.getId())) {
                choices.computeIfAbsent(rarity, b -> new ArrayList<>()).add(r);
            }
        }
        if (choices.isEmpty()) {
            return false;
        }
        // Roll 0 lowers the tier by one (1 in 10), rolls 8 and 9 raise it (2 in 10), and 1 to 7
        // keep it; for example, a RARE (2) exchange with roll 9 targets 3, EXTREME.
        int roll = random.method_43048(10);
        int change = roll == 0 ? -1 : (roll >= 8 ? +1 : 0); // 3/10 chance for a tier up/down
        // Clamped to the enum range, so COMMON with roll 0 stays at 0 and EXTREME with roll 8
        // stays at 3.
        int tier = Math.max(0, Math.min(BlueprintRarity.values().length - 1, exchange.rarity.ordinal() + change));
        // search radiating up and down from selected rarity to find a usable blueprint
        for (int dist = 0; dist < BlueprintRarity.values().length; ++dist) {
            // Distance 0 tries only the target, and each later distance tries the lower tier
            // before the higher one; with target 1 and only tiers 0 and 2 populated, tier 0 wins
            // at distance 1.
            for (int rar : dist == 0 ? new int[] { tier } : new int[] { tier - dist, tier + dist }) {
                if (rar >= 0 && rar < BlueprintRarity.values().length) {
                    var recipes = choices.get(BlueprintRarity.values()[rar]);
                    if (recipes != null) {
                        // Picks uniformly within the chosen tier, then copies the fresh
                        // blueprint's item data over the stack's.
                        class_1799 result = BlueprintItem.makeBluePrint(recipes.get(random.method_43048(recipes.size())).getDestination());
                        ItemData.set(stack, ItemData.get(result));
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Nullable
    private static Exchange readInputs(class_9694 input) {
        List<class_2960> excluded = new ArrayList<>();
        int total = 0;
        for (int i = 0; i < input.method_59983(); ++i) {
            class_1799 stack = input.method_59984(i);
            if (!stack.method_7960()) {
                // A size of 3 at this point means a fourth blueprint was found, which rejects the
                // grid early.
                if (!stack.method_31574(Registration.BLUEPRINT.get()) || isPreview(stack) || excluded.size() == 3) {
                    return null;
                }
                ConstructorRecipe r = BlueprintRecipeRegistry.findRecipe(BlueprintItem.getDestination(stack));
                BlueprintRarity rarity = r == null ? null : BlueprintRarity.of(r);
                if (rarity == null) {
                    return null;
                }
                excluded.add(r.getId());
                total += rarity.ordinal();
            }
        }
        if (excluded.size() != 3) {
            return null;
        }
        // sort so the same inputs give the same preview data in any order
        excluded.sort(Comparator.comparing(class_2960::toString));
        // The rarity is the rounded mean of the three ordinals: COMMON, RARE and EXTREME give
        // (0+2+3)/3 ≈ 1.67, which rounds to 2, RARE; 0+0+1 gives 0.33, which rounds to COMMON.
        return new Exchange(BlueprintRarity.values()[Math.round(total / 3f)], List.copyOf(excluded));
    }

    /**
     * Every field is checked before use: the stack must be a preview with a craft UUID, an int
     * tier inside the enum range and exactly three parseable ids, and any failure yields null.
     */
    @Nullable
    private static Exchange readPreview(class_1799 stack) {
        class_2487 data = previewData(stack);
        // tag type 3 is int, tag type 8 is string
        if (!isPreview(stack) || data == null || !data.method_25928("craft") || !data.method_10573("tier", 3)) {
            return null;
        }
        int tier = data.method_10550("tier");
        // Reading with type 8 accepts only a string list, so a missing or differently typed entry
        // gives a list whose size fails the check below.
        class_2499 ids = data.method_10554("excluded", 8);
        if (tier < 0 || tier >= BlueprintRarity.values().length || ids.size() != 3) {
            return null;
        }
        List<class_2960> excluded = new ArrayList<>();
        for (int i = 0; i < ids.size(); ++i) {
            class_2960 id = class_2960.method_12829(ids.method_10608(i));
            if (id == null) {
                return null;
            }
            excluded.add(id);
        }
        return new Exchange(BlueprintRarity.values()[tier], excluded);
    }

    /**
     * Holds the averaged rarity and the three recipe ids that resolve must not pick.
     */
    private record Exchange(BlueprintRarity rarity, List<class_2960> excluded) {}
}
