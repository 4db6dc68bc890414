/** Stand-in for Minecraft's LootFunction (class_117): changes a stack a loot table drops. */
package net.minecraft;

import com.google.gson.JsonObject;

public interface class_117 {
    /** Builds a function; the stand-in keeps it in its data pack JSON form. */
    interface class_118 {
        JsonObject json();
    }
}
