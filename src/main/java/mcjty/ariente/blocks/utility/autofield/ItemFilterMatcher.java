/*
 * Decides whether a stack passes an item filter, optionally letting different items match through
 * shared material tags and adding damage and item-data checks. Every enabled check must pass for a
 * match.
 */
package mcjty.ariente.blocks.utility.autofield;

import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import mcjty.ariente.items.ItemData;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2960;

public class ItemFilterMatcher {
    private static final Set<String> VANILLA_MATERIALS = Set.of("planks", "logs", "logs_that_burn", "wool", "sand", "coals", "leaves", "saplings", "stone_tool_materials");
    private static final Set<String> FORGE_MATERIALS = Set.of("ingots", "nuggets", "dusts", "gems", "ores", "raw_materials", "storage_blocks", "plates", "rods", "wires");

    public static boolean matches(class_1799 filter, class_1799 stack, boolean tags, boolean damage, boolean nbt) {
        if (filter.method_7960() || stack.method_7960()) {
            return false;
        }
        // Different items pass only when tags are enabled and they share at least one material
        // tag; the stack's tag set is built once, because a bound method reference evaluates its
        // receiver a single time.
        if (!class_1799.method_7984(filter, stack) && (!tags || materialTags(filter).stream().noneMatch(materialTags(stack)::contains))) {
            return false;
        }
        if (damage && filter.method_7919() != stack.method_7919()) {
            return false;
        }
        // The Damage entry is removed from both sides, so a difference there never fails the data
        // check on its own, and the damage flag alone decides damage.
        return !nbt || Objects.equals(withoutDamage(filter), withoutDamage(stack));
    }

    // Copy of the item data with the damage entry stripped, so damage is compared separately
    private static class_2487 withoutDamage(class_1799 stack) {
        // A stack without data yields an empty compound, so it compares equal to a stack whose
        // data held only Damage.
        class_2487 tag = ItemData.has(stack) ? ItemData.get(stack).method_10553() : new class_2487();
        tag.method_10551("Damage");
        return tag;
    }

    // Tags of the stack that count as shared materials for tag-based matching
    private static Set<class_2960> materialTags(class_1799 stack) {
        return stack.method_40133().map(tag -> tag.comp_327()).filter(id -> {
            return switch (id.method_12836()) {
                case "minecraft" -> VANILLA_MATERIALS.contains(id.method_12832());
                // A forge tag counts only when its path has a subpath under a listed prefix, so
                // forge:ingots/iron is kept and a bare forge:ingots is dropped; any other
                // namespace, such as c, is kept whole.
                case "forge" -> id.method_12832().contains("/") && FORGE_MATERIALS.contains(id.method_12832().substring(0, id.method_12832().indexOf('/')));
                default -> true;
            };
        }).collect(Collectors.toSet());
    }
}
