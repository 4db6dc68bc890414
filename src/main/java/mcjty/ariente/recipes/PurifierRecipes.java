/*
 * Supplies purifying recipes from two sources. The first is explicit recipes, taken from the
 * level's recipe manager or, off the server, from the list last given to receivedRecipes. The
 * second is automatic recipes, found by pairing c:ores/<material> tags with
 * c:raw_materials/<material> tags. discover builds the automatic set lazily into an immutable
 * Snapshot kept in a volatile field. It is rebuilt after tagsUpdated clears it or when the
 * configured preferred-mod list changes, and both find and getRecipes let explicit recipes win.
 */
package mcjty.ariente.recipes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.annotation.Nullable;

import mcjty.ariente.config.PowerConfiguration;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_8786;
import net.minecraft.class_9696;

public class PurifierRecipes {

    /**
     * preferred records the mod list the snapshot was ranked with, so getSnapshot can detect a
     * config change; byItem maps each automatic input item to its one recipe.
     */
    private record Snapshot(List<String> preferred, Map<class_1792, PurifyingRecipe> byItem, List<PurifyingRecipe> recipes) {}

    private static volatile Snapshot snapshot;
    /**
     * Used by getRecipes on any level that is not a class_3218; it stays empty until
     * receivedRecipes runs.
     */
    private static volatile List<PurifyingRecipe> clientRecipes = List.of();

    public static void receivedRecipes(List<PurifyingRecipe> recipes) {
        clientRecipes = List.copyOf(recipes);
    }

    public static synchronized void tagsUpdated() {
        // This takes the same lock as the rebuild in getSnapshot, so a discovery already running
        // finishes first and this reset lands after it, making the next lookup rediscover.
        snapshot = null;
    }

    @Nullable
    public static PurifyingRecipe find(class_1937 level, class_1799 stack) {
        if (stack.method_7960()) {
            return null;
        }
        PurifyingRecipe explicit = level.method_8433()
                .method_8132(BlueprintRecipeRegistry.PURIFYING.get(), new class_9696(stack), level)
                .map(class_8786::comp_1933).orElse(null);
        // An explicit recipe takes precedence over automatic discovery.
        return explicit != null ? explicit : getSnapshot().byItem().get(stack.method_7909());
    }

    /**
     * Returns explicit recipes followed by automatic ones trimmed of any input that an explicit
     * ingredient already accepts, as an immutable list.
     */
    public static List<PurifyingRecipe> getRecipes(class_1937 level) {
        // On the server, always rebuild the explicit list from the recipe manager instead of
        // trusting the cached broadcast list.
        List<PurifyingRecipe> explicit = level instanceof class_3218 server
                ? server.method_8433().method_8126().stream()
                        .map(class_8786::comp_1933)
                        .filter(recipe -> recipe instanceof PurifyingRecipe)
                        .map(recipe -> (PurifyingRecipe) recipe).toList()
                : clientRecipes;
        List<PurifyingRecipe> recipes = new ArrayList<>(explicit);
        for (PurifyingRecipe automatic : getSnapshot().recipes()) {
            // Explicit JSON recipes take precedence: strip their inputs from the automatic one.
            List<class_1799> inputs = Arrays.stream(automatic.ingredient().method_8105())
                    .filter(stack -> explicit.stream().noneMatch(recipe -> recipe.ingredient().method_8093(stack)))
                    .toList();
            if (!inputs.isEmpty()) {
                recipes.add(new PurifyingRecipe(automatic.id(), class_1856.method_26964(inputs.stream()),
                        automatic.result().method_7972()));
            }
        }
        return List.copyOf(recipes);
    }

    private static Snapshot getSnapshot() {
        List<? extends String> preferred = PowerConfiguration.PURIFIER_PREFERRED_OUTPUT_MODS.get();
        Snapshot current = snapshot;
        // Lock-free fast path: the cached snapshot is reused only when it was built for an equal
        // preferred list, so editing the config triggers rediscovery without tagsUpdated.
        if (current != null && current.preferred().equals(preferred)) {
            return current;
        }
        // The check is repeated under the lock because another thread may have rebuilt the
        // snapshot while this one waited, which avoids running discovery twice.
        synchronized (PurifierRecipes.class) {
            current = snapshot;
            if (current == null || !current.preferred().equals(preferred)) {
                current = discover(List.copyOf(preferred));
                snapshot = current;
            }
            return current;
        }
    }

    private static Snapshot discover(List<String> preferred) {
        Set<class_2960> oreTags = new TreeSet<>();
        class_7923.field_41178.method_40273().map(key -> key.comp_327()).filter(PurifierRecipes::isOreTag)
                 .forEach(oreTags::add);
        class_7923.field_41175.method_40273().map(key -> key.comp_327()).filter(PurifierRecipes::isOreTag)
                 .forEach(oreTags::add);

        // Items whose namespace appears earlier in preferred rank first, and unlisted namespaces
        // rank after all listed ones; ties fall back to the full id. Example: with preferred [a,
        // b], b:raw_tin scores 1 and c:raw_tin scores 2, so b:raw_tin is chosen.
        Comparator<class_1792> outputOrder = Comparator
                .<class_1792>comparingInt(item -> {
                    int index = preferred.indexOf(class_7923.field_41178.method_10221(item).method_12836());
                    return index < 0 ? preferred.size() : index;
                })
                .thenComparing(item -> class_7923.field_41178.method_10221(item).toString());

        Map<class_1792, class_1792> outputs = new HashMap<>();
        // Ores that different tags map to different raw items; these get no automatic recipe at
        // all.
        Set<class_1792> ambiguous = new HashSet<>();
        List<PurifyingRecipe> candidates = new ArrayList<>();
        for (class_2960 oreTag : oreTags) {
            // For c:ores/tin the material is tin and the raw tag looked up is c:raw_materials/tin.
            String material = oreTag.method_12832().substring("ores/".length());
            class_6862<class_1792> rawTag = class_6862.method_40092(class_7923.field_41178.method_30517(),
                    class_2960.method_60655("c", "raw_materials/" + material));
            class_1792 raw = class_7923.field_41178.method_40266(rawTag).stream().flatMap(set -> set.method_40239())
                    .map(class_6880::comp_349).min(outputOrder).orElse(null);
            if (raw == null) {
                continue;
            }
            // Sorted and de-duplicated by registry id, so an item reached through both the item
            // tag and a block tag appears once and ingredient order is stable.
            Set<class_1792> ores = new TreeSet<>(Comparator.comparing(item -> class_7923.field_41178.method_10221(item).toString()));
            class_6862<class_1792> itemTag = class_6862.method_40092(class_7923.field_41178.method_30517(), oreTag);
            class_7923.field_41178.method_40266(itemTag).stream().flatMap(set -> set.method_40239())
                     .map(class_6880::comp_349).filter(item -> item instanceof class_1747)
                     .forEach(ores::add);
            class_6862<class_2248> blockTag = class_6862.method_40092(class_7923.field_41175.method_30517(), oreTag);
            class_7923.field_41175.method_40266(blockTag).stream().flatMap(set -> set.method_40239())
                     .map(class_6880::comp_349)
                     .map(class_2248::method_8389).filter(item -> item instanceof class_1747)
                     .forEach(ores::add);
            for (class_1792 ore : ores) {
                // Example: an ore in both ores/lead and ores/tin with different raw items becomes
                // ambiguous and is left out of both recipes; the same raw item twice is not
                // ambiguous.
                class_1792 previous = outputs.putIfAbsent(ore, raw);
                if (previous != null && previous != raw) {
                    ambiguous.add(ore);
                }
            }
            if (!ores.isEmpty()) {
                candidates.add(new PurifyingRecipe(
                        class_2960.method_60655("ariente", "automatic_purifying/" + material),
                        class_1856.method_26964(ores.stream().map(class_1799::new)),
                        new class_1799(raw)));
            }
        }

        Map<class_1792, PurifyingRecipe> byItem = new HashMap<>();
        List<PurifyingRecipe> recipes = new ArrayList<>();
        for (PurifyingRecipe candidate : candidates) {
            // Runs only after every tag has been seen, since ambiguity is known only then. It also
            // drops items claimed by an earlier candidate, so an ore in two tags sharing a raw
            // item stays only in the first.
            List<class_1799> inputs = Arrays.stream(candidate.ingredient().method_8105())
                    .filter(stack -> !ambiguous.contains(stack.method_7909())
                            && !byItem.containsKey(stack.method_7909()))
                    .toList();
            if (!inputs.isEmpty()) {
                PurifyingRecipe recipe = new PurifyingRecipe(candidate.id(), class_1856.method_26964(inputs.stream()),
                        candidate.result());
                inputs.forEach(stack -> byItem.put(stack.method_7909(), recipe));
                recipes.add(recipe);
            }
        }
        return new Snapshot(preferred, Map.copyOf(byItem), List.copyOf(recipes));
    }

    private static boolean isOreTag(class_2960 tag) {
        // A bare c:ores tag fails this check for lack of the slash, so the substring in discover
        // always finds its prefix.
        return tag.method_12836().equals("c") && tag.method_12832().startsWith("ores/");
    }
}
