/** Stand-in for Minecraft's VertexFormat (class_293): the elements of each vertex. */
package net.minecraft;

public class class_293 {
    /** How vertices join into primitives. */
    public enum class_5596 { field_27382 }
}
