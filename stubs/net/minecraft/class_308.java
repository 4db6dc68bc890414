/** Stand-in for Minecraft's DiffuseLighting (class_308): light switches; nothing is drawn. */
package net.minecraft;

public class class_308 {
    public static void method_1452() {
    }

    public static void method_27869() {
    }
}
