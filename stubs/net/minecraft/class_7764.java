/** Stand-in for Minecraft's SpriteContents (class_7764): the texture a sprite shows. */
package net.minecraft;

public record class_7764(class_2960 method_45816) {
}
