/** Stand-in for McJtyLib's ContainerFactory: the slots of a machine and their definitions. */
package mcjty.lib.container;

public class ContainerFactory {
    private final SlotDefinition[] slots;

    public ContainerFactory(int slots) {
        this.slots = new SlotDefinition[slots];
    }

    /** The screen position is kept by the real library for its GUIs; the holo GUIs place their own slots. */
    public ContainerFactory slot(SlotDefinition definition, int index, int x, int y) {
        slots[index] = definition;
        return this;
    }

    /** A grid of slots of one definition, numbered row by row from index. */
    public ContainerFactory box(SlotDefinition definition, int index, int x, int y, int columns, int rows) {
        for (int i = 0; i < columns * rows; i++) {
            slots[index + i] = definition;
        }
        return this;
    }

    public int getContainerSlots() {
        return slots.length;
    }

    public SlotDefinition getSlot(int index) {
        return slots[index] == null ? SlotDefinition.generic() : slots[index];
    }
}
