/*
 * Sorts item stacks into filter categories that are saved by a lowercase id, where matches checks
 * the item against the level's recipes and the item's tags. Items that are not smeltable fall into
 * exactly one of WOOD, INGOTS or OTHER, and fromId turns a saved id back into a constant.
 */
package mcjty.ariente.blocks.utility.autofield;

import java.util.Locale;

import mcjty.ariente.recipes.PurifierRecipes;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3956;
import net.minecraft.class_9696;

public enum ItemFilterCategory {
    ALL("All items"),
    SMELTABLE("Smeltable"),
    WOOD("Wood (non-smeltable)"),
    INGOTS("Ingots (non-smeltable)"),
    OTHER("Other (non-smeltable)"),
    PURIFIABLE("Purifiable ores"),
    DIRECT_SMELTABLE("Smeltable (skip purifiable ores)")
            ;

    private final String title;

    ItemFilterCategory(String title) {
        this.title = title;
    }

    public String title() {
        return title;
    }

    /**
     * Lowercases the constant name with Locale.ROOT so the id does not depend on the default
     * locale; for example, DIRECT_SMELTABLE gives direct_smeltable.
     */
    public String id() {
        return name().toLowerCase(Locale.ROOT);
    }

    /**
     * Compares against id() with case-sensitive equals, so an uppercase, unknown or null id falls
     * back to ALL instead of failing.
     */
    public static ItemFilterCategory fromId(String id) {
        for (ItemFilterCategory value : values()) {
            if (value.id().equals(id)) {
                return value;
            }
        }
        return ALL;
    }

    public boolean matches(class_1937 level, class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        if (this == ALL) {
            return true;
        } else if (this == PURIFIABLE) {
            return PurifierRecipes.find(level, stack) != null;
        } else {
            boolean smeltable = level.method_8433().method_8132(class_3956.field_17546, new class_9696(stack), level).isPresent();
            if (this == DIRECT_SMELTABLE) {
                return smeltable && PurifierRecipes.find(level, stack) == null;
            } else if (this == SMELTABLE || smeltable) {
                return this == SMELTABLE && smeltable;
            } else {
                // The remaining categories only cover items that can't be smelted
                boolean wood = stack.method_40133().anyMatch(tag -> {
                    String namespace = tag.comp_327().method_12836();
                    String path = tag.comp_327().method_12832();
                    return (namespace.equals("minecraft") && (path.equals("logs") || path.equals("planks") || path.startsWith("wooden_"))) ||
                            (namespace.equals("c") && (path.equals("rods/wooden") || path.equals("chests/wooden") || path.equals("fences/wooden")));
                });
                boolean ingot = stack.method_40133().anyMatch(tag -> tag.comp_327().method_12836().equals("c") && (tag.comp_327().method_12832().equals("ingots") || tag.comp_327().method_12832().startsWith("ingots/")));
                return switch (this) {
                    case WOOD -> wood;
                    // Wood takes priority when an item carries both kinds of tag, so WOOD, INGOTS
                    // and OTHER never overlap.
                    case INGOTS -> !wood && ingot;
                    case OTHER -> !wood && !ingot;
                    // A switch expression must cover every constant, so this default is needed
                    // even though the other constants are decided in the branches above.
                    default -> false;
                };
            }
        }
    }
}
