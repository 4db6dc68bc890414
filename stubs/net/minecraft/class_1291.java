/** Stand-in for Minecraft's StatusEffect (class_1291): a kind of effect, good or bad for the one it is on. */
package net.minecraft;

public class class_1291 {
    private final boolean beneficial;

    public class_1291(boolean beneficial) {
        this.beneficial = beneficial;
    }

    public boolean method_5573() {
        return beneficial;
    }
}
