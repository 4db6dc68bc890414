/** Stand-in for McJtyLib's SlotDefinition: whether automation may insert into or extract from a slot. */
package mcjty.lib.container;

public class SlotDefinition {
    private boolean input;
    private boolean output;

    public static SlotDefinition generic() {
        return new SlotDefinition();
    }

    public SlotDefinition in() {
        input = true;
        return this;
    }

    public SlotDefinition out() {
        output = true;
        return this;
    }

    public boolean isInput() {
        return input;
    }

    public boolean isOutput() {
        return output;
    }
}
