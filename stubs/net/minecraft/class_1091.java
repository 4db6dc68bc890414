/** Stand-in for Minecraft's ModelIdentifier (class_1091): a model by block or item id and variant ("inventory" for items). */
package net.minecraft;

public record class_1091(class_2960 comp_2875, String comp_2876) {
}
